/*
 * Carries a single getInstallReferrer call, which passes a Bundle and returns a Bundle, across a
 * binder. Stub.asInterface gives callers the in-process object when there is one, and a Proxy
 * otherwise. The Proxy writes the request under code FIRST_CALL_TRANSACTION, and Stub.onTransact
 * reads it, calls the implementation and writes the reply. Each Bundle travels as an int flag,
 * with 0 meaning null, followed by its contents, so reads and writes on both sides must keep this
 * order.
 */
package app.referrer.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.referrer.binder.BinderBase;
import app.referrer.binder.BinderFlags;
import app.referrer.binder.BinderWrapper;

public interface InstallReferrerService extends IInterface {
  Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

  abstract class Stub extends BinderBase implements InstallReferrerService {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    public Stub() {
      super(DESCRIPTOR);
    }

    /**
     * Returns null for a null binder, and returns the local object when the binder lives in this
     * process, so no parceling is needed there.
     */
    public static InstallReferrerService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      if (local instanceof InstallReferrerService) {
        return (InstallReferrerService) local;
      }
      return new Proxy(binder);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == IBinder.FIRST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
        // A 0 flag means the caller sent null, and the implementation then receives null.
        Bundle arg = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        Bundle result = getInstallReferrer(arg);
        reply.writeNoException();
        if (result != null) {
          reply.writeInt(1);
          result.writeToParcel(reply, 0);
        } else {
          reply.writeInt(0);
        }
        return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    public static class Proxy extends BinderWrapper implements InstallReferrerService {
      public Proxy(IBinder binder) {
        super(binder);
      }

      @Override
      public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        _data.writeInterfaceToken(DESCRIPTOR);
        // The flag is always 1, so bundle must not be null here.
        _data.writeInt(1);
        bundle.writeToParcel(_data, 0);
        Parcel _reply = Parcel.obtain();
        try {
          this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, BinderFlags.DEFAULT_FLAGS);
          _reply.readException();
        } catch (RemoteException | RuntimeException t) {
          _reply.recycle();
          throw t;
        } finally {
          // _data is released on every path. _reply is released here only after an exception.
          _data.recycle();
        }
        Bundle _ret;
        _ret = (_reply.readInt() == 0) ? null : Bundle.CREATOR.createFromParcel(_reply);
        _reply.recycle();
        return _ret;
      }
    }
  }
}
