/*
 * Turns an int bit mask into five flags. It carries them across a parcel as five separate ints
 * rather than as the mask, and toString prints all five for logging.
 */
package app.events.controller;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Stores which inputs are enabled, decoded from a bit mask.
 */
public class SensorCapabilities implements Parcelable {
  public boolean ori, touch, gyro, accel, gestures;

  /**
   * Bit 0x1 sets ori, 0x2 touch, 0x4 gyro, 0x8 accel and 0x10 gestures. Other bits are ignored, so
   * 0x5 sets ori and gyro, and 0 leaves every flag false.
   */
  public SensorCapabilities(int capabilities) {
    if ((capabilities & 0x1) != 0) {
      ori = true;
    }
    if ((capabilities & 0x2) != 0) {
      touch = true;
    }
    if ((capabilities & 0x4) != 0) {
      gyro = true;
    }
    if ((capabilities & 0x8) != 0) {
      accel = true;
    }
    if ((capabilities & 0x10) != 0) {
      gestures = true;
    }
  }

  @Override
  public String toString() {
    return String.format(Locale.US,
        "ori=%b, gyro=%b, accel=%b, touch=%b, gestures=%b",
        ori, gyro, accel, touch, gestures);
  }

  /**
   * Describe the kinds of special objects contained in this Parcelable's marshaled representation.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The parcel order is ori, gyro, accel, touch, gestures, unlike the bit order. The Parcel
    // constructor reads the same order, so the two must change together.
    out.writeInt(ori ? 1 : 0);
    out.writeInt(gyro ? 1 : 0);
    out.writeInt(accel ? 1 : 0);
    out.writeInt(touch ? 1 : 0);
    out.writeInt(gestures ? 1 : 0);
  }

  public static final Creator<SensorCapabilities> CREATOR =
      new Creator<SensorCapabilities>() {
        @Override
        public SensorCapabilities createFromParcel(Parcel in) {
          return new SensorCapabilities(in);
        }

        public SensorCapabilities[] newArray(int size) {
          return new SensorCapabilities[size];
        }
      };

  public SensorCapabilities(Parcel in) {
    ori = (in.readInt() != 0);
    gyro = (in.readInt() != 0);
    accel = (in.readInt() != 0);
    touch = (in.readInt() != 0);
    gestures = (in.readInt() != 0);
  }
}
