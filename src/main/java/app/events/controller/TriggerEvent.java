/*
 * Controller event with an int value and a pressed flag, laid out like ButtonEvent. The flag is
 * parcelled as 1 or 0, and any nonzero int reads back as pressed.
 */
package app.events.controller;

import android.os.Parcel;

public final class TriggerEvent extends ControllerEvent {

  public int value;
  public boolean pressed;

  public TriggerEvent() {}

  /**
   * 20 bytes: 8 for the timestamp, 4 for the type, 4 for the value and 4 for the flag.
   * ControllerPacket writes these same fields inline.
   */
  public final int getByteSize() {
    return 20;
  }

  @Override
  public final void readFromParcel(Parcel in) {
    super.readFromParcel(in);
    value = in.readInt();
    pressed = in.readInt() != 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeLong(timestamp);
    out.writeInt(type);
    out.writeInt(value);
    out.writeInt(pressed ? 1 : 0);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public static final Creator<TriggerEvent> CREATOR = new Creator<TriggerEvent>() {
    @Override
    public TriggerEvent createFromParcel(Parcel parcel)
    {
      return new TriggerEvent(parcel);
    }
    @Override
    public TriggerEvent[] newArray(int size)
    {
      return new TriggerEvent[size];
    }
  };
  public TriggerEvent(Parcel parcel)
  {
    readFromParcel(parcel);
  }
}
