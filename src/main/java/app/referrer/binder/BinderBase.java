/*
 * Base for service-side binders: the constructor registers the object under its descriptor, so a
 * local lookup finds it, and asBinder returns itself.
 */
package app.referrer.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Local (service side) base of a binder interface: the binder is its own interface.
 */
public abstract class BinderBase extends Binder implements IInterface {

  public BinderBase(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
