/*
 * Batches up to sixteen events of each of five kinds into preallocated arrays, so one parcel
 * carries a whole update. Each kind has a count telling how many leading slots are live.
 * writeToParcel emits a marker int, then each count followed by that many events, and
 * readFromParcel consumes the same layout in the same order. Packets are reused through a static
 * pool: obtain() hands out a recycled or new packet, and recycle() zeroes the counts and queues
 * it.
 */
package app.events.controller;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.helper.AppUtils;

import java.util.ArrayDeque;

/**
 * Pooled, parcelable batch of controller events, held in fixed arrays of 16 per kind.
 */
@Deprecated
public class ControllerPacket implements Parcelable {
  /**
   * Only the first poseCount entries of poses are live; the same pairing holds for the other four
   * count and array pairs.
   */
  public int poseCount;
  public PoseEvent[] poses = new PoseEvent[16];

  public int triggerCount;
  public TriggerEvent[] triggers = new TriggerEvent[16];

  public int gyroCount;
  public GyroEvent[] gyros = new GyroEvent[16];

  public int orientationCount;
  public OrientationEvent[] orientations = new OrientationEvent[16];

  public int touchpadCount;
  public TouchpadEvent[] touchpads = new TouchpadEvent[16];

  // Pool of recycled packets
  public static Object poolLock = new Object();
  /**
   * obtain and recycle use this deque only while holding poolLock.
   */
  public static ArrayDeque<ControllerPacket> pool = new ArrayDeque<>();

  public static ControllerPacket obtain()
  {
    synchronized (poolLock)
    {
      if (!pool.isEmpty()) {
        return pool.remove();
      } else {
        return new ControllerPacket();
      }
    }
  }

  public ControllerPacket()
  {
    // All five arrays have length 16, so poses.length bounds every fill. Later reads overwrite
    // these event objects in place instead of allocating new ones.
    int len = poses.length;
    for (int i = 0; i < len; i++)
    {
      poses[i] = new PoseEvent();
      triggers[i] = new TriggerEvent();
      gyros[i] = new GyroEvent();
      orientations[i] = new OrientationEvent();
      touchpads[i] = new TouchpadEvent();
    }
    reset();
  }

  /**
   * Only the counts are cleared. Event objects keep their old values, which are ignored because
   * writes and setSourceId stop at the counts.
   */
  public void reset()
  {
    poseCount = 0;
    triggerCount = 0;
    gyroCount = 0;
    orientationCount = 0;
    touchpadCount = 0;
  }

  /**
   * Stores id in the type field of each live event and leaves slots past the counts untouched.
   */
  public void setSourceId(int id)
  {
    setTypeAll(id, poseCount, poses);
    setTypeAll(id, triggerCount, triggers);
    setTypeAll(id, gyroCount, gyros);
    setTypeAll(id, orientationCount, orientations);
    setTypeAll(id, touchpadCount, touchpads);
  }

  public static void setTypeAll(int type, int count, ControllerEvent[] events)
  {
    for (int i = 0; i < count; i++) {
      events[i].type = type;
    }
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    // Marker int. readFromParcel reads and discards it, so both sides must keep it to stay
    // aligned.
    out.writeInt(1);

    out.writeInt(poseCount);
    for (int i = 0; i < poseCount; i++) {
      PoseEvent poseEvent = poses[i];
      out.writeLong(poseEvent.timestamp);
      out.writeInt(poseEvent.type);
      out.writeFloat(poseEvent.x);
      out.writeFloat(poseEvent.y);
      out.writeFloat(poseEvent.z);
    }

    out.writeInt(triggerCount);
    for (int i = 0; i < triggerCount; i++) {
      TriggerEvent triggerEvent = triggers[i];
      out.writeLong(triggerEvent.timestamp);
      out.writeInt(triggerEvent.type);
      out.writeInt(triggerEvent.value);
      out.writeInt(triggerEvent.pressed ? 1 : 0);
    }

    out.writeInt(gyroCount);
    for (int i = 0; i < gyroCount; i++) {
      GyroEvent gyroEvent = gyros[i];
      out.writeLong(gyroEvent.timestamp);
      out.writeInt(gyroEvent.type);
      out.writeFloat(gyroEvent.x);
      out.writeFloat(gyroEvent.y);
      out.writeFloat(gyroEvent.z);
    }

    out.writeInt(orientationCount);
    for (int i = 0; i < orientationCount; i++) {
      orientations[i].writeToParcel(out, flags);
    }

    out.writeInt(touchpadCount);
    for (int i = 0; i < touchpadCount; i++) {
      touchpads[i].writeToParcel(out, flags);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public void readFromParcel(Parcel in)
  {
    in.readInt();

    poseCount = in.readInt();
    // Checking before the loop makes a count such as 17 or -1 throw rather than index past the
    // 16-slot array.
    validateCount(poseCount);
    for (int i = 0; i < poseCount; i++) {
      poses[i].readFromParcel(in);
    }
    triggerCount = in.readInt();
    validateCount(triggerCount);
    for (int i = 0; i < triggerCount; i++) {
      triggers[i].readFromParcel(in);
    }
    gyroCount = in.readInt();
    validateCount(gyroCount);
    for (int i = 0; i < gyroCount; i++) {
      gyros[i].readFromParcel(in);
    }
    orientationCount = in.readInt();
    validateCount(orientationCount);
    for (int i = 0; i < orientationCount; i++) {
      orientations[i].readFromParcel(in);
    }
    touchpadCount = in.readInt();
    validateCount(touchpadCount);
    for (int i = 0; i < touchpadCount; i++) {
      touchpads[i].readFromParcel(in);
    }
  }

  public void recycle()
  {
    reset();
    synchronized (poolLock)
    {
      // The contains check stops a double recycle from queuing one packet twice, which would let
      // two obtain() calls share it. The check scans the whole deque.
      if (!pool.contains(this)) {
        pool.add(this);
      }
    }
  }

  public void validateCount(int count)
  {
    // Accepts 0 to 16.
    if ((count < 0) || (count > 16)) {
      throw new IllegalArgumentException(AppUtils.buildString(32,"Invalid event count: ",count));
    }
  }

  public static final Creator<ControllerPacket> CREATOR = new Creator<ControllerPacket>()
  {
    @Override
    public ControllerPacket createFromParcel(Parcel in)
    {
      // Decoding takes a pooled packet, so a packet produced here can be handed back with
      // recycle().
      ControllerPacket s = ControllerPacket.obtain();
      s.readFromParcel(in);
      return s;
    }
    @Override
    public ControllerPacket[] newArray(int size)
    {
      return new ControllerPacket[size];
    }
  };
}
