// Stand-in for the database client's persistent cache settings.
package firestore;

/**
 * Holds no size setting, unlike the real class.
 */
public final class PersistentCacheSettings {
}
