/*
 * Carries a serialized message as a raw byte array through an Android Parcel, writing the array in
 * writeToParcel and reading it back in the Parcel constructor.
 */
package app.signing;

import app.proto.ProtoMessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** A Parcelable wrapper for serialized messages. */
public class ProtoParcelable<T extends ProtoMessage> implements Parcelable {

  /** The serialized message bytes. */
  public byte[] data = null;

  public ProtoParcelable() {}

  @Override
  public int describeContents() {
    return 0;
  }

  public int hashCode() {
    // The hash comes from the array contents, and null data hashes to 0.
    return Arrays.hashCode(data);
  }

  public String toString() {
    return "ParcelableProto["
        + (data == null ? 0 : data.length)
        + " bytes]";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeByteArray(data);
  }

  public ProtoParcelable(Parcel in) {
    // This must mirror writeToParcel, which writes only the byte array, so null data comes back as
    // null.
    data = in.createByteArray();
  }
}
