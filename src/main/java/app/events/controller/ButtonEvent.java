/*
 * Controller event with an int value and a pressed flag. The flag is parcelled as an int, 1 for
 * true and 0 for false, and any nonzero int reads back as pressed.
 */
package app.events.controller;

import android.os.Parcel;

public final class ButtonEvent extends ControllerEvent {

  public int value;
  public boolean pressed;

  public ButtonEvent() {}

  /**
   * 20 bytes: 8 for the timestamp, 4 for the type, 4 for the value and 4 for the pressed flag.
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

  public static final Creator<ButtonEvent> CREATOR = new Creator<ButtonEvent>() {
    @Override
    public ButtonEvent createFromParcel(Parcel parcel)
    {
      return new ButtonEvent(parcel);
    }
    @Override
    public ButtonEvent[] newArray(int size)
    {
      return new ButtonEvent[size];
    }
  };
  public ButtonEvent(Parcel parcel)
  {
    readFromParcel(parcel);
  }
}
