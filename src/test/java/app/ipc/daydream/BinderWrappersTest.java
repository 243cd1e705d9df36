/*
 * Checks two Binder-based wrappers. Each stub's asInterface returns null for a null binder. For a
 * plain Binder, which holds no local interface, it returns a proxy whose asBinder is that same
 * binder. DaydreamApi$6 returns false for transaction 2 without running its callback. For
 * transaction 1 it returns true and posts the callback to the main thread, and it answers
 * queryLocalInterface for its descriptor with itself.
 */
package app.ipc.daydream;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Binder;
import android.os.Parcel;

import com.google.vr.ndk.base.DaydreamApi$6;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BinderWrappersTest {

    @Test
    public void asInterfaceWrapsForeignBindersInProxies() {
        assertNull(DaydreamManager.DaydreamManagerStub.asInterface(null));
        assertNull(VrCoreSdkService.VrCoreSdkServiceStub.asInterface(null));
        Binder remote = new Binder();
        DaydreamManager manager = DaydreamManager.DaydreamManagerStub.asInterface(remote);
        assertTrue(manager instanceof DaydreamManager.DaydreamManagerStub.DaydreamManagerProxy);
        assertSame(remote, manager.asBinder());
        VrCoreSdkService service = VrCoreSdkService.VrCoreSdkServiceStub.asInterface(remote);
        assertTrue(service instanceof VrCoreSdkService.VrCoreSdkServiceStub.VrCoreSdkServiceProxy);
        assertSame(remote, service.asBinder());
    }

    @Test
    public void transitionCompletesOnUiThreadForTransactionOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Thread[] ranOn = {null};
        // The Runnable records the thread it ran on, so the test can tell where the callback
        // executed.
        DaydreamApi$6 callbacks = new DaydreamApi$6(activity, () -> ranOn[0] = Thread.currentThread());
        assertFalse(callbacks.transact(2, Parcel.obtain(), Parcel.obtain(), 0));
        assertNull(ranOn[0]);
        assertSame(callbacks, callbacks.queryLocalInterface("com.google.vr.vrcore.common.api.ITransitionCallbacks"));
        // Transacting from a worker thread shows whether the callback runs in place or is handed
        // to the main thread.
        Thread worker = new Thread(() -> {
            try {
                assertTrue(callbacks.transact(1, Parcel.obtain(), Parcel.obtain(), 0));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        worker.start();
        worker.join();
        // Still null after the worker ends, because transact only queued the callback.
        assertNull(ranOn[0]);
        ShadowLooper.idleMainLooper();
        // Draining the main looper runs the queued callback on the activity's main thread.
        assertSame(activity.getMainLooper().getThread(), ranOn[0]);
    }
}
