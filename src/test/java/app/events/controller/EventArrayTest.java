/*
 * Checks that EventArray's byte payload survives a Parcel round trip and alone decides equals,
 * hashCode and toString. A null payload reads back as null, hashes to 0, prints as 0 bytes and
 * equals a freshly built EventArray.
 */
package app.events.controller;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EventArrayTest {

    private static EventArray throughParcel(EventArray array) {
        Parcel parcel = Parcel.obtain();
        array.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return EventArray.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void payloadBytesSurviveParcelAndDecideEquality() {
        EventArray array = new EventArray();
        array.data = new byte[] {3, 1, 4};
        EventArray read = throughParcel(array);
        assertArrayEquals(array.data, read.data);
        assertEquals(array, read);
        assertEquals(Arrays.hashCode(array.data), read.hashCode());
        assertEquals("ParcelableProto[3 bytes]", read.toString());
        // Changing one byte from 4 to 5 is enough to break equality.
        read.data = new byte[] {3, 1, 5};
        assertNotEquals(array, read);
        // Comparing with a String gives plain inequality rather than an exception.
        assertNotEquals(array, "x");

        EventArray empty = throughParcel(new EventArray());
        assertNull(empty.data);
        assertEquals(0, empty.hashCode());
        assertEquals("ParcelableProto[0 bytes]", empty.toString());
        assertEquals(new EventArray(), empty);
    }
}
