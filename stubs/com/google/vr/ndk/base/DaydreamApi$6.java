// Stand-in for the VR SDK's transition-callbacks object, under its compiled name: it holds the
// activity and what is to run on it when the transition completes.
package com.google.vr.ndk.base;

import android.app.Activity;

import app.ipc.daydream.TransitionCallbacks;

public class DaydreamApi$6 extends TransitionCallbacks.TransitionCallbacksStub {
    public final Activity val$activity;
    public final Runnable val$onComplete;

    public DaydreamApi$6(Activity activity, Runnable onComplete) {
        this.val$activity = activity;
        this.val$onComplete = onComplete;
    }
}
