/*
 * Controller event with x, y and z after the timestamp and type header. ControllerPacket writes
 * the same fields inline in this order rather than calling writeToParcel.
 */
package app.events.controller;

import android.os.Parcel;

/** Event with three float components. */
public final class PoseEvent extends ControllerEvent {
  /**
   * 24 bytes: 8 for the timestamp, 4 for the type and 4 for each float. The extended packet sums
   * these to build its size prefix.
   */
  public final int getByteSize() {
    return 24;
  }

  public float x, y, z;

  public PoseEvent() {}

  @Override
  public final void readFromParcel(Parcel in) {
    super.readFromParcel(in);
    x = in.readFloat();
    y = in.readFloat();
    z = in.readFloat();
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeLong(timestamp);
    out.writeInt(type);
    out.writeFloat(x);
    out.writeFloat(y);
    out.writeFloat(z);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final Creator<PoseEvent> CREATOR = new Creator<PoseEvent>() {
    @Override
    public PoseEvent createFromParcel(Parcel parcel)
    {
      return new PoseEvent(parcel);
    }
    @Override
    public PoseEvent[] newArray(int size)
    {
      return new PoseEvent[size];
    }
  };
  public PoseEvent(Parcel parcel)
  {
    readFromParcel(parcel);
  }
}
