/*
 * Immutable pairing of a name with an enabled flag.
 */
package app.core.net;

public final class NamedFlag {
    public final String name;
    public final boolean flagEnabled;

    public NamedFlag(String name, boolean flagEnabled) {
        this.name = name;
        this.flagEnabled = flagEnabled;
    }
}
