/*
 * Shared header for controller events: a timestamp and an int type, which subclasses read first
 * before their own fields.
 */
package app.events.controller;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Abstract event class.
 */
public abstract class ControllerEvent implements Parcelable
{
  public long timestamp;
  public int type = 0;

  public void readFromParcel(Parcel in) {
    timestamp = in.readLong();
    type = in.readInt();
  }
}
