/*
 * Controller event with three floats, x, y and z, stored after the timestamp and type header;
 * writeToParcel and readFromParcel use the same field order, so a parcel round-trips through
 * CREATOR.
 */
package app.events.controller;

import android.os.Parcel;

public final class AccelEvent extends ControllerEvent {
  /**
   * 24 bytes: 8 for the timestamp long, 4 for the type int and 4 for each float.
   * ControllerPacketExtended adds this into its size prefix.
   */
  public final int getByteSize() {
    return 24;
  }

  public float x, y, z;

  public AccelEvent() {}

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

  public static final Creator<AccelEvent> CREATOR = new Creator<AccelEvent>() {
    @Override
    public AccelEvent createFromParcel(Parcel parcel)
    {
      return new AccelEvent(parcel);
    }
    @Override
    public AccelEvent[] newArray(int size)
    {
      return new AccelEvent[size];
    }
  };
  public AccelEvent(Parcel parcel)
  {
    readFromParcel(parcel);
  }
}
