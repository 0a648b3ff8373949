// Stand-in for the database plugin's cache index actions.
package firestoreplugin;

public enum CacheIndexAction {
    ENABLE, DISABLE, DELETE_ALL
}
