/*
 * Base for parcel writers whose fields are tagged with int keys: writeKey marks the field written
 * next, and seekKey reports whether a key is found. The three LookupMaps are held as passed, so
 * the writer shares them with whoever supplied them.
 */
package app.parcel;

import app.collection.LookupMap;

public abstract class KeyedParcel {
    public final LookupMap usedKeys;
    public final LookupMap parentKeys;
    public final LookupMap listKeys;

    public KeyedParcel(LookupMap usedKeys, LookupMap parentListKeys, LookupMap listKeys) {
        this.usedKeys = usedKeys;
        this.parentKeys = parentListKeys;
        this.listKeys = listKeys;
    }

    public abstract KeyedParcel subWriter();

    public abstract boolean seekKey(int key);

    public abstract void writeKey(int key);
}
