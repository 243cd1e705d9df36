/*
 * Round-trips ControllerPacket, ControllerPacketExtended, GestureEvent and SensorCapabilities
 * through Parcel. written serialises an object and rewinds the parcel so a CREATOR can read it
 * from the start. The tests cover the counted event arrays, where a count of 16 reads back while
 * 17 and -1 throw. They also cover the pool behind obtain and recycle, the source id that
 * reappears as the type of each event, and the size prefix that tells readers where a packet or
 * gesture ends.
 */
package app.events.controller;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControllerPacketTest {

    /**
     * The rewind is needed because after writing, the position sits at the end of the data and a
     * read there would find nothing.
     */
    private static Parcel written(android.os.Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void packetRoundTripsThroughParcelAndPool() {
        ControllerPacket packet = ControllerPacket.obtain();
        packet.poseCount = 1;
        packet.poses[0].timestamp = 7L;
        packet.poses[0].x = 1.5f;
        packet.triggerCount = 1;
        packet.triggers[0].pressed = true;
        packet.orientationCount = 2;
        packet.orientations[1].qw = 0.5f;
        packet.touchpadCount = 1;
        packet.touchpads[0].pressure = 0.25f;
        // The source id 3 is later expected as the type of the read pose, so the id is carried
        // into each event.
        packet.setSourceId(3);

        ControllerPacket read = ControllerPacket.CREATOR.createFromParcel(written(packet));
        assertEquals(1, read.poseCount);
        assertEquals(7L, read.poses[0].timestamp);
        assertEquals(1.5f, read.poses[0].x, 0f);
        assertEquals(3, read.poses[0].type);
        assertTrue(read.triggers[0].pressed);
        // Counts that were never set read back as 0.
        assertEquals(0, read.gyroCount);
        assertEquals(0.5f, read.orientations[1].qw, 0f);
        assertEquals(0.25f, read.touchpads[0].pressure, 0f);

        // Recycling twice still pools the packet only once: the next obtain returns this instance,
        // and the one after that returns a different one.
        read.recycle();
        read.recycle();
        assertEquals(0, read.poseCount);
        assertSame(read, ControllerPacket.obtain());
        assertNotSame(read, ControllerPacket.obtain());
    }

    @Test
    public void fullPacketReadsBackAndLargerCountThrows() {
        ControllerPacket full = new ControllerPacket();
        // 16 is the largest count shown to read back; the hand-built parcel below uses 17 and is
        // rejected.
        full.gyroCount = 16;
        full.gyros[15].z = 3f;
        ControllerPacket read = ControllerPacket.CREATOR.createFromParcel(written(full));
        assertEquals(16, read.gyroCount);
        assertEquals(3f, read.gyros[15].z, 0f);

        Parcel parcel = Parcel.obtain();
        // A hand-built parcel holding a leading 1 followed by an event count of 17.
        parcel.writeInt(1);
        parcel.writeInt(17);
        parcel.setDataPosition(0);
        try {
            new ControllerPacket().readFromParcel(parcel);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Invalid event count: 17", e.getMessage());
        }
        // Rewinds and overwrites the same two ints, so the count becomes -1, which must be
        // rejected as well.
        parcel.setDataPosition(0);
        parcel.writeInt(1);
        parcel.writeInt(-1);
        parcel.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> new ControllerPacket().readFromParcel(parcel));
    }

    @Test
    public void extendedPacketWritesSizePrefixAndReadsItsSections() {
        ControllerPacketExtended packet = ControllerPacketExtended.obtain();
        packet.gyroCount = 1;
        packet.gyros[0].z = 2f;
        packet.accelCount = 2;
        packet.accels[1].y = 4f;
        packet.hasButton = true;
        packet.button.value = 9;
        packet.timestamp = 123L;
        packet.gestureCount = 1;
        packet.gestures[0].value = 5;
        packet.setSourceId(8);

        Parcel parcel = written(packet);
        // 48 fixed bytes, a gyro (24), two accels (48), a button (20) and a gesture (20).
        assertEquals(160, parcel.readInt());
        // The leading int equals the size of the whole parcel, the prefix included.
        assertEquals(160, parcel.dataSize());
        parcel.setDataPosition(0);
        ControllerPacketExtended read = ControllerPacketExtended.CREATOR.createFromParcel(parcel);
        // Reading consumes exactly the 160 bytes that the prefix announced.
        assertEquals(160, parcel.dataPosition());
        assertEquals(2f, read.gyros[0].z, 0f);
        assertEquals(4f, read.accels[1].y, 0f);
        assertTrue(read.hasButton);
        assertEquals(9, read.button.value);
        // The source id 8 reappears as the type of both the button and the gesture.
        assertEquals(8, read.button.type);
        assertEquals(123L, read.getTimestamp());
        assertEquals(5, read.gestures[0].value);
        assertEquals(8, read.gestures[0].type);

        read.recycle();
        assertSame(read, ControllerPacketExtended.obtain());
    }

    @Test
    public void shorterExtendedPacketLeavesTrailingSectionsReset() {
        ControllerPacket base = new ControllerPacket();
        base.poseCount = 1;
        Parcel body = written(base);
        Parcel parcel = Parcel.obtain();
        // The prefix counts itself (4), the base body and one trailing int (4), but not the 77
        // written after it. The sections beyond the base body are zero or absent and keep their
        // reset values, and reading stops at the announced end, so 77 is the next int.
        parcel.writeInt(4 + body.dataSize() + 4);
        parcel.appendFrom(body, 0, body.dataSize());
        parcel.writeInt(0);
        parcel.writeInt(77);
        parcel.setDataPosition(0);

        ControllerPacketExtended read = new ControllerPacketExtended();
        read.readFromParcel(parcel);
        assertEquals(1, read.poseCount);
        assertEquals(0, read.accelCount);
        assertFalse(read.hasButton);
        assertEquals(0L, read.getTimestamp());
        assertEquals(0, read.gestureCount);
        assertEquals(77, parcel.readInt());
    }

    @Test
    public void gestureSkipsBytesPastItsOwnPrefix() {
        Parcel parcel = Parcel.obtain();
        // The prefix 24 covers itself (4), the long (8) and three ints (12), giving 4 + 8 + 12 =
        // 24. The 999 lies inside that span but past what the gesture reads, so it is skipped and
        // 42 comes next.
        parcel.writeInt(24);
        parcel.writeLong(5L);
        parcel.writeInt(2);
        parcel.writeInt(6);
        parcel.writeInt(999);
        parcel.writeInt(42);
        parcel.setDataPosition(0);
        GestureEvent gesture = GestureEvent.CREATOR.createFromParcel(parcel);
        assertEquals(5L, gesture.timestamp);
        assertEquals(6, gesture.value);
        assertEquals(42, parcel.readInt());
    }

    @Test
    public void sensorCapabilitiesFromMaskAndParcel() {
        // As the expected strings show, the mask 0x5 | 0x10 | 0x40 reports ori, gyro and gestures,
        // and the mask 0xA reports accel and touch.
        SensorCapabilities caps = new SensorCapabilities(0x5 | 0x10 | 0x40);
        assertEquals("ori=true, gyro=true, accel=false, touch=false, gestures=true", caps.toString());
        SensorCapabilities read = SensorCapabilities.CREATOR.createFromParcel(written(new SensorCapabilities(0xA)));
        assertEquals("ori=false, gyro=false, accel=true, touch=true, gestures=false", read.toString());
    }
}
