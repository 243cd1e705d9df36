/*
 * Controller event with one int value. Its parcel form starts with an int byte count that includes
 * itself, giving 4 + 8 + 4 + 4 = 20 bytes, which is the figure getByteSize() reports.
 */
package app.events.controller;

import android.os.Parcel;

/** Event parcelled with its own size prefix, so readers can skip unknown trailing data. */
public final class GestureEvent
  extends ControllerEvent
{
  public int value = 0;

  public GestureEvent() {}

  public final int getByteSize()
  {
    return 20;
  }

  public final void readFromParcel(Parcel in)
  {
    int start = in.dataPosition();
    // end is counted from before the prefix because the size includes its own 4 bytes.
    // setDataPosition(end) then moves past any extra fields that a longer record carries.
    int end = start + in.readInt();
    super.readFromParcel(in);
    this.value = in.readInt();
    in.setDataPosition(end);
  }

  public final void writeToParcel(Parcel out, int flags)
  {
    int start = out.dataPosition();
    out.writeInt(20);
    out.writeLong(this.timestamp);
    out.writeInt(this.type);
    out.writeInt(this.value);
    // Throws IllegalStateException if the bytes written differ from the 20 declared in the prefix
    // and returned by getByteSize().
    if (out.dataPosition() - start != 20) {
      throw new IllegalStateException("Parcelable implemented incorrectly, getByteSize() must return the correct size for each ControllerEvent subclass.");
    }
  }

  public final int describeContents()
  {
    return 0;
  }

  public static final Creator<GestureEvent> CREATOR =
      new Creator<GestureEvent>()
      {
        @Override
        public GestureEvent createFromParcel(Parcel in)
        {
          return new GestureEvent(in);
        }
        @Override
        public GestureEvent[] newArray(int size)
        {
          return new GestureEvent[size];
        }
      };


  public GestureEvent(Parcel parcel)
  {
    readFromParcel(parcel);
  }
}
