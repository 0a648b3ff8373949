package app.buffer;

import io.sentry.hints.i_2;

import java.nio.ByteBuffer;

public abstract class ShortBufferReader {
    public ShortBufferReader() {
        //Creates the shared instance on first use
        if (i_2.b == null) {
            i_2.b = new i_2();
        }
    }

    /**
     * Exclusive upper bound for indexes given to readShort; while it is zero, every read returns
     * 0.
     */
    public int count;
    public int offset;
    public int position;
    public ByteBuffer buffer;

    //Reads the short at offset + index, or 0 when index is not below count
    public final int readShort(int index) {
        if (index < count)
            return buffer.getShort(offset + index);
        return 0;
    }
}
