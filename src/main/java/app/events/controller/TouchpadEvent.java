/*
 * Controller event with a pointer id, an action, a pressure and a size after the timestamp and
 * type header. ControllerPacket writes it through writeToParcel and reads it back through
 * readFromParcel in the same field order.
 */
package app.events.controller;

import android.os.Parcel;

public final class TouchpadEvent extends ControllerEvent {

  public int pointerId;
  public int action;
  public float pressure;
  public float size;

  public TouchpadEvent() {}

  /**
   * 28 bytes: 8 for the timestamp, then 4 each for the type, pointerId, action, pressure and size.
   */
  public final int getByteSize() {
    return 28;
  }

  @Override
  public final void readFromParcel(Parcel in) {
    super.readFromParcel(in);
    pointerId = in.readInt();
    action = in.readInt();
    pressure = in.readFloat();
    size = in.readFloat();
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeLong(timestamp);
    out.writeInt(type);
    out.writeInt(pointerId);
    out.writeInt(action);
    out.writeFloat(pressure);
    out.writeFloat(size);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final Creator<TouchpadEvent> CREATOR = new Creator<TouchpadEvent>() {
    @Override
    public TouchpadEvent createFromParcel(Parcel parcel)
    {
      return new TouchpadEvent(parcel);
    }
    @Override
    public TouchpadEvent[] newArray(int size)
    {
      return new TouchpadEvent[size];
    }
  };
  public TouchpadEvent(Parcel parcel)
  {
    readFromParcel(parcel);
  }
}
