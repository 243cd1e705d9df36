/*
 * Parcelable wrapper whose equality depends only on the contents of the inherited data array.
 * Reading from a parcel is left to the ProtoParcelable constructor, and CREATOR builds instances
 * through it.
 */
package app.events.controller;

import android.os.Parcel;
import android.os.Parcelable;

import app.signing.ProtoParcelable;

import java.util.Arrays;

public class EventArray extends ProtoParcelable<ControllerProtos.Payload> {
	public EventArray() {}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof EventArray) {
			// Arrays.equals is true when both arrays are null, or when they have the same length
			// and equal elements pair by pair.
			return Arrays.equals(((EventArray) o).data, data);
		}
		return false;
	}

	public EventArray(Parcel in) {
		super(in);
	}

	public static final Parcelable.Creator<EventArray> CREATOR = new Parcelable.Creator<EventArray>() {
		@Override
		public EventArray createFromParcel(Parcel parcel)
		{
			return new EventArray(parcel);
		}
		@Override
		public EventArray[] newArray(int size)
		{
			return new EventArray[size];
		}
	};
}
