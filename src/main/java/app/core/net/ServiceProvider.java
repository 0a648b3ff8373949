package app.core.net;

/**
 * Handed in by the library's caller.
 */
public interface ServiceProvider {
}
