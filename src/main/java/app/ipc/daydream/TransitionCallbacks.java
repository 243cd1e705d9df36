/*
 * Binder stub for transition callbacks. It answers transaction code 1 by posting work to an
 * activity's UI thread and leaves every other code unhandled.
 */
package app.ipc.daydream;

import android.os.IInterface;
import android.os.Parcel;

import com.google.vr.ndk.base.DaydreamApi$6;
import com.google.vr.ndk.base.DaydreamApi$6$1;
import com.google.vr.sdk.common.deps.b;

public interface TransitionCallbacks extends IInterface {
	public static abstract class TransitionCallbacksStub extends b implements TransitionCallbacks {
		public TransitionCallbacksStub() {
			super("com.google.vr.vrcore.common.api.ITransitionCallbacks");
		}

		@Override
		public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
			// Code 1 works only when this stub is a DaydreamApi$6; for any other subclass the cast
			// throws ClassCastException. The data and reply parcels are neither read nor written.
			if (code == 1) {
				// Transaction 1: run the callback on the activity's UI thread
				DaydreamApi$6 api = (DaydreamApi$6) this;
				api.val$activity.runOnUiThread(new DaydreamApi$6$1(api));
				return true;
			}
			return false;
		}
	}
}
