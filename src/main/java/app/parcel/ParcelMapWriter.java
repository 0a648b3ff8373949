package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.collection.LookupMap;

/**
 * A ParcelMapWriter operates on a Parcel object. Each field is stored with its length and its
 * key in front of it, and a sub writer works on the same Parcel object.
 */
public final class ParcelMapWriter extends KeyedParcel {
    public final Parcel parcel; //Container of the map
    public final int startPosition;
    public final int endPosition; //The end position if it is the root writer, or taken from its parent
    public final SparseIntArray blockOffsets = new SparseIntArray(); //Start offsets of the written fields by key
    /**
     * -1 means no field has been written yet, so writeKey has no length to fill in; keys below 0
     * also skip that step.
     */
    public int currentKey = -1;
    public int nextKey = -1; //Key of the last read field
    public int position;
    public final String spacing;

    public ParcelMapWriter(Parcel parcel) {
        // The root writer covers the parcel from its current data position up to its data size.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LookupMap(), new LookupMap(), new LookupMap());
    }

    public ParcelMapWriter(Parcel parcel, int startPosition, int endPosition, String spacing,
                           LookupMap usedKeys, LookupMap parentListKeys,
                           LookupMap listKeys) {
        super(usedKeys, parentListKeys, listKeys);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.spacing = spacing;
    }

    @Override
    public ParcelMapWriter subWriter() {
        // Starts at the parcel's current position; its end is this writer's end until this writer
        // has advanced, then this writer's position.
        return new ParcelMapWriter(parcel, parcel.dataPosition(),
                position == startPosition ? endPosition : position, spacing + "  ", usedKeys,
                parentKeys, listKeys);
    }

    /**
     * Moves through the map until the field with the given key is reached.
     *
     * @param key The key to be found
     * @return True if the key was found, else false
     */
    @Override
    public boolean seekKey(int key) {
        //While it has not finished reading the whole map
        while (position < endPosition) {
            //If the current key matches, returns it
            if (nextKey == key) 
                return true;
            //Stops searching once the current key is past the wanted one
            if (nextKey > key) 
                return false;
            //Goes to the start of the current key
            parcel.setDataPosition(position);
            //Reads where it ends and the next key
            int length = parcel.readInt();
            // The key follows the length int, and length counts both header ints, so adding it
            // lands on the next field.
            nextKey = parcel.readInt();
            //Skips the elements content; the last field's length stays 0, so it runs to the end bound
            position = length == 0 ? endPosition : position + length;
        }
        // Reached at the end bound, where the last key read may still be the wanted one.
        return nextKey == key;
    }

    /**
     * Each field is laid out as length, key, content; a field's length is only filled in when the
     * next key is written, so the last field keeps 0.
     */
    @Override
    public void writeKey(int key) {
        //If there is a previous key, its length has to be filled in now
        if (currentKey >= 0) {
            //Get the offset of the previous key in the map
            int partLastStart = blockOffsets.get(currentKey);
            //Current end of the written data
            int partLastEnd = parcel.dataPosition();
            //Goes to the previous part start and update the length
            parcel.setDataPosition(partLastStart);
            // Length includes the 8 header bytes, e.g. start 100 with 12 content bytes gives end
            // 120 and length 20.
            parcel.writeInt(partLastEnd - partLastStart);
            //Goes back to the end of the written data
            parcel.setDataPosition(partLastEnd);
        }
        //Remember the current key
        currentKey = key;
        //Save the offset
        blockOffsets.put(key, parcel.dataPosition());
        //Placeholder for the length, filled in later
        parcel.writeInt(0);
        //Write the key
        parcel.writeInt(key);
    }
}
