// Stand-in for the VR SDK's binder proxy base, under its obfuscated name: an IInterface over a
// remote binder.
package com.google.vr.sdk.common.deps;

import android.os.IBinder;
import android.os.IInterface;

public class a_2 implements IInterface {
    private final IBinder remote;

    public a_2(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
