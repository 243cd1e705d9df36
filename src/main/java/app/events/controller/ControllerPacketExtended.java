/*
 * Extends the base packet with up to sixteen three-float events, an optional button event, a
 * packet timestamp and up to sixteen gestures, all parcelled after the base fields. writeToParcel
 * first writes a total byte size computed from each event's getByteSize(), then checks it against
 * the bytes actually written. readFromParcel uses that size to stop early on shorter payloads and
 * to skip unknown trailing bytes. Extended packets have their own pool, separate from the base
 * one.
 */
package app.events.controller;

import android.os.Parcel;

import java.util.ArrayDeque;

/**
 * Packet that appends further events and a timestamp to the base packet, prefixed by its total
 * byte size.
*/
public final class ControllerPacketExtended
  extends ControllerPacket
{
  public int accelCount;
  public AccelEvent[] accels = new AccelEvent[16];
  public boolean hasButton;
  public ButtonEvent button = new ButtonEvent();

  public long timestamp;

  public int gestureCount;
  public final GestureEvent[] gestures = new GestureEvent[16];

  public static Object extendedPoolLock = new Object();
  /**
   * obtain and recycle here use only this deque and extendedPoolLock, never ControllerPacket.pool.
   */
  public static ArrayDeque<ControllerPacketExtended> extendedPool =
      new ArrayDeque<>();

  public static ControllerPacketExtended obtain()
  {
    synchronized (extendedPoolLock)
    {
      if (!extendedPool.isEmpty()) {
        return extendedPool.remove();
      }
      return new ControllerPacketExtended();
    }
  }

  public ControllerPacketExtended()
  {
    for (int i = 0; i < this.accels.length; i++)
    {
      this.accels[i] = new AccelEvent();
      this.gestures[i] = new GestureEvent();
    }
    reset();
  }

  @Override
  public final void reset()
  {
    super.reset();
    this.accelCount = 0;
    this.gestureCount = 0;
    this.hasButton = false;
    this.timestamp = 0L;
  }

  @Override
  public final void setSourceId(int id)
  {
    super.setSourceId(id);
    setTypeAll(id, this.accelCount, this.accels);
    // The button's type is set even when hasButton is false.
    this.button.type = id;
    setTypeAll(id, this.gestureCount, this.gestures);
  }

  public final long getTimestamp()
  {
    return this.timestamp;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags)
  {
    int start = out.dataPosition();

    // Total size of everything written below, including the size field itself
    int totalEventBytes = 24;
    // The starting 24 covers this size field, the marker int and the pose, trigger, gyro and
    // orientation counts. The touchpad count is the 4 added after these loops. Each loop adds
    // getByteSize() for every live event.
    for (int i = 0; i < this.poseCount; i++) {
      totalEventBytes += this.poses[i].getByteSize();
    }
    for (int i = 0; i < this.triggerCount; i++) {
      totalEventBytes += this.triggers[i].getByteSize();
    }
    for (int i = 0; i < this.gyroCount; i++) {
      totalEventBytes += this.gyros[i].getByteSize();
    }
    for (int i = 0; i < this.orientationCount; i++) {
      totalEventBytes += this.orientations[i].getByteSize();
    }
    for (int i = 0; i < this.touchpadCount; i++) {
      totalEventBytes += this.touchpads[i].getByteSize();
    }
    totalEventBytes += 4;

    // The trailing fields add 4 for the accel count, 4 for the hasButton int, 8 for the timestamp
    // long and 4 for the gesture count. An empty packet totals 24+4+4+4+8+4 = 48, and two poses
    // plus a button make 48+24+24+20 = 116.
    totalEventBytes += 4;
    for (int i = 0; i < this.accelCount; i++) {
      totalEventBytes += this.accels[i].getByteSize();
    }
    totalEventBytes += 4;
    if (this.hasButton) {
      totalEventBytes += this.button.getByteSize();
    }
    totalEventBytes += 8;

    totalEventBytes += 4;
    for (int i = 0; i < this.gestureCount; i++) {
      totalEventBytes += this.gestures[i].getByteSize();
    }
    out.writeInt(totalEventBytes);

    super.writeToParcel(out, flags);

    out.writeInt(this.accelCount);
    for (int i = 0; i < this.accelCount; i++)
    {
      AccelEvent event = this.accels[i];
      out.writeLong(event.timestamp);
      out.writeInt(event.type);
      out.writeFloat(event.x);
      out.writeFloat(event.y);
      out.writeFloat(event.z);
    }
    out.writeInt(this.hasButton ? 1 : 0);
    if (this.hasButton)
    {
      ButtonEvent buttonEvent = this.button;
      out.writeLong(buttonEvent.timestamp);
      out.writeInt(buttonEvent.type);
      out.writeInt(buttonEvent.value);
      out.writeInt(buttonEvent.pressed ? 1 : 0);
    }
    out.writeLong(this.timestamp);
    out.writeInt(this.gestureCount);
    for (int i = 0; i < this.gestureCount; i++) {
      this.gestures[i].writeToParcel(out, flags);
    }
    // If any event's getByteSize() disagrees with what its fields actually write, the prefix would
    // mislead readers, so this throws IllegalStateException.
    if (out.dataPosition() - start != totalEventBytes) {
      throw new IllegalStateException("Parcelable implemented incorrectly, getByteSize() must return the correct size for each ControllerEvent subclass.");
    }
  }

  @Override
  public final void recycle()
  {
    reset();
    synchronized (extendedPoolLock)
    {
      if (!extendedPool.contains(this)) {
        extendedPool.add(this);
      }
    }
  }

  @Override
  public final void readFromParcel(Parcel in)
  {
    // The size includes its own 4 bytes, so end is measured from before the prefix: a size of 48
    // read at position 100 gives 148.
    int start = in.dataPosition();
    int end = start + in.readInt();

    super.readFromParcel(in);
    // Each later section is read only while the position is before end, so a payload written with
    // fewer trailing sections still parses.
    if (in.dataPosition() < end)
    {
      this.accelCount = in.readInt();
      validateCount(this.accelCount);
      for (int i = 0; i < this.accelCount; i++) {
        this.accels[i].readFromParcel(in);
      }
    }
    if (in.dataPosition() < end)
    {
      this.hasButton = (in.readInt() != 0);
      if (this.hasButton) {
        this.button.readFromParcel(in);
      }
    }
    if (in.dataPosition() < end) {
      this.timestamp = in.readLong();
    }
    if (in.dataPosition() < end)
    {
      this.gestureCount = in.readInt();
      validateCount(this.gestureCount);
      for (int i = 0; i < this.gestureCount; i++) {
        this.gestures[i].readFromParcel(in);
      }
    }
    // Moves past any bytes beyond the sections read here, leaving the parcel at the next item.
    in.setDataPosition(end);
  }

  @Override
  public final int describeContents()
  {
    return 0;
  }

  public static final Creator<ControllerPacketExtended> CREATOR =
      new Creator<ControllerPacketExtended>()
      {
        @Override
        public ControllerPacketExtended createFromParcel(Parcel in)
        {
          ControllerPacketExtended s = ControllerPacketExtended.obtain();
          s.readFromParcel(in);
          return s;
        }
        @Override
        public ControllerPacketExtended[] newArray(int size)
        {
          return new ControllerPacketExtended[size];
        }
      };
}
