/*
 * Binder interface for an SDK service. asInterface returns null for a null binder and a
 * same-process implementation when queryLocalInterface finds one. Otherwise it returns a proxy
 * built around the binder with the same descriptor string.
 */
package app.ipc.daydream;

import android.os.IBinder;
import android.os.IInterface;

import com.google.vr.sdk.common.deps.a_2;
import com.google.vr.sdk.common.deps.b;

public interface VrCoreSdkService extends IInterface {
  public abstract static class VrCoreSdkServiceStub extends b implements VrCoreSdkService {
    public static VrCoreSdkService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // The descriptor must match the one the service registers, or the lookup finds nothing and a
      // proxy is built instead.
      IInterface iface = binder.queryLocalInterface("com.google.vr.vrcore.common.api.IVrCoreSdkService");
      if (iface instanceof VrCoreSdkService) {
        return (VrCoreSdkService) iface;
      }
      return new VrCoreSdkServiceProxy(binder);
    }

    protected VrCoreSdkServiceStub() {
      super(null);
    }

    public static class VrCoreSdkServiceProxy extends a_2 implements VrCoreSdkService {
      public VrCoreSdkServiceProxy(IBinder binder) {
        super(binder, "com.google.vr.vrcore.common.api.IVrCoreSdkService");
      }
    }
  }
}
