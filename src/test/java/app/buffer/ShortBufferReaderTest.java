package app.buffer;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class ShortBufferReaderTest {
    @Test
    public void readsInsideCountAndZeroPastIt() {
        ShortBufferReader reader = new ShortBufferReader() {};
        reader.buffer = ByteBuffer.wrap(new byte[] {9, 9, 1, 2, 3, 4});
        reader.offset = 2;
        reader.count = 2;
        assertEquals(0x0102, reader.readShort(0));
        assertEquals(0x0203, reader.readShort(1));
        assertEquals(0, reader.readShort(2));
    }
}
