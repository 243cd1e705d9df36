/*
 * Binder interface for a manager service. asInterface turns a binder into a DaydreamManager,
 * preferring an implementation in the same process and otherwise wrapping the binder in a proxy
 * tagged with the interface descriptor.
 */
package app.ipc.daydream;

import android.os.IBinder;
import android.os.IInterface;

import com.google.vr.sdk.common.deps.a_2;
import com.google.vr.sdk.common.deps.b;

public interface DaydreamManager extends IInterface {
  public abstract static class DaydreamManagerStub extends b implements DaydreamManager {
    public static DaydreamManager asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // queryLocalInterface finds an object only when the binder lives in this process. In that
      // case it is returned directly, with no proxy.
      IInterface iface = binder.queryLocalInterface("com.google.vr.vrcore.common.api.IDaydreamManager");
      if (iface instanceof DaydreamManager) {
        return (DaydreamManager) iface;
      }
      return new DaydreamManagerProxy(binder);
    }

    protected DaydreamManagerStub() {
      super(null);
    }

    public static class DaydreamManagerProxy extends a_2 implements DaydreamManager {
      public DaydreamManagerProxy(IBinder binder) {
        super(binder, "com.google.vr.vrcore.common.api.IDaydreamManager");
      }
    }
  }
}
