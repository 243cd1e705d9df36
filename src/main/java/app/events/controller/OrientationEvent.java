/*
 * Controller event holding qx, qy, qz and qw after the timestamp and type header. writeToParcel
 * and readFromParcel use the same order, and ControllerPacket writes these events through
 * writeToParcel.
 */
package app.events.controller;

import android.os.Parcel;

// Event with four float components.
public final class OrientationEvent
  extends ControllerEvent
{
  public float qx;
  public float qy;
  public float qz;
  public float qw;

  public OrientationEvent() {}

  public final int getByteSize()
  {
    // 28 bytes: 8 for the timestamp, 4 for the type and 4 for each of the four floats.
    // ControllerPacketExtended throws if this disagrees with what writeToParcel emits.
    return 28;
  }

  public final void readFromParcel(Parcel in)
  {
    super.readFromParcel(in);
    this.qx = in.readFloat();
    this.qy = in.readFloat();
    this.qz = in.readFloat();
    this.qw = in.readFloat();
  }

  public final void writeToParcel(Parcel out, int flags)
  {
    out.writeLong(this.timestamp);
    out.writeInt(this.type);
    out.writeFloat(this.qx);
    out.writeFloat(this.qy);
    out.writeFloat(this.qz);
    out.writeFloat(this.qw);
  }

  public final int describeContents()
  {
    return 0;
  }

  public static final Creator<OrientationEvent> CREATOR = new Creator<OrientationEvent>()
  {
    public OrientationEvent createFromParcel(Parcel parcel)
    {
      return new OrientationEvent(parcel);
    }

    public OrientationEvent[] newArray(int size)
    {
      return new OrientationEvent[size];
    }
  };

  public OrientationEvent(Parcel parcel)
  {
    readFromParcel(parcel);
  }
}
