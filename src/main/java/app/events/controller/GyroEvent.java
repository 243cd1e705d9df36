/*
 * Controller event with three floats, x, y and z, after the timestamp and type header, written and
 * read back in that order.
 */
package app.events.controller;

import android.os.Parcel;

public final class GyroEvent extends ControllerEvent {
  /**
   * 24 bytes: 8 for the timestamp, 4 for the type and 4 for each of the three floats. It must
   * match writeToParcel for the extended packet's size check.
   */
  public final int getByteSize() {
    return 24;
  }

  public float x, y, z;

  public GyroEvent() {}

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

  public static final Creator<GyroEvent> CREATOR = new Creator<GyroEvent>() {
    @Override
    public GyroEvent createFromParcel(Parcel parcel)
    {
      return new GyroEvent(parcel);
    }
    @Override
    public GyroEvent[] newArray(int size)
    {
      return new GyroEvent[size];
    }
  };
  public GyroEvent(Parcel parcel)
  {
    readFromParcel(parcel);
  }
}
