package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelMapWriterTest {
    @Test
    public void writtenFieldsAreFoundAndAGapIsMissing() {
        Parcel parcel = Parcel.obtain();
        ParcelMapWriter writer = new ParcelMapWriter(parcel);
        writer.writeKey(1);
        parcel.writeInt(10);
        writer.writeKey(3);
        parcel.writeInt(30);
        writer.writeKey(5);
        parcel.writeInt(50);
        parcel.setDataPosition(0);

        ParcelMapWriter reader = new ParcelMapWriter(parcel);
        assertTrue(reader.seekKey(3));
        assertEquals(30, parcel.readInt());
        assertFalse(reader.seekKey(4));
        assertTrue(reader.seekKey(5));
        assertEquals(50, parcel.readInt());
        assertEquals("  ", reader.subWriter().spacing);
        parcel.recycle();
    }
}
