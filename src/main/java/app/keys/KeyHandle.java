package app.keys;

/**
 * A handle on a keyset, as a KeysetProvider loads it.
 */
public interface KeyHandle {
}
