/*
 * Keeps the remote IBinder that proxies transact on and return from asBinder.
 */
package app.referrer.binder;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {

  public final IBinder binder;

  public BinderWrapper(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }
}
