// Stand-in for the VR SDK's Runnable, under its compiled name, that runs a transition's
// completion.
package com.google.vr.ndk.base;

public class DaydreamApi$6$1 implements Runnable {
    private final DaydreamApi$6 callbacks;

    public DaydreamApi$6$1(DaydreamApi$6 callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        callbacks.val$onComplete.run();
    }
}
