/*
 * Immutable pair of a physical key code and a logical key code, both held as long.
 */
package app.dispatch;

public final class KeyPair {
    public final long physicalKey;
    public final long logicalKey;

    public KeyPair(long physicalKey, long logicalKey) {
        this.physicalKey = physicalKey;
        this.logicalKey = logicalKey;
    }
}
