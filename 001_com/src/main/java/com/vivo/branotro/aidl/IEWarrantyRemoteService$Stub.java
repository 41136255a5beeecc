/*
 * Server-side Binder base for the remote service: a subclass implements both methods, and
 * onTransact checks the interface token, calls the matching method and writes the result.
 * Transaction codes 1 and 2 must stay in step with the proxy.
 */
package com.vivo.branotro.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IEWarrantyRemoteService$Stub extends Binder
  implements IEWarrantyRemoteService
{
  private static final String DESCRIPTOR = "com.vivo.branotro.aidl.IEWarrantyRemoteService";
  static final int TRANSACTION_getEmmcIdInfo = 1;
  static final int TRANSACTION_isInHome = 2;

  public IEWarrantyRemoteService$Stub()
  {
    attachInterface(this, "com.vivo.branotro.aidl.IEWarrantyRemoteService");
  }

  public static IEWarrantyRemoteService asInterface(IBinder obj)
  {
    if (obj == null)
      return null;
    // Same-process callers get the implementation directly; other callers get a proxy that
    // marshals each call.
    IInterface iin = obj.queryLocalInterface("com.vivo.branotro.aidl.IEWarrantyRemoteService");
    if ((iin != null) && ((iin instanceof IEWarrantyRemoteService)))
      return (IEWarrantyRemoteService)iin;
    return new IEWarrantyRemoteService$Stub$Proxy(obj);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean _result;
    switch (code) {
    // IBinder.INTERFACE_TRANSACTION
    case 1598968902:
      reply.writeString("com.vivo.branotro.aidl.IEWarrantyRemoteService");
      return true;
    case 1:
      data.enforceInterface("com.vivo.branotro.aidl.IEWarrantyRemoteService");
      // The incoming binder goes through the callback stub's asInterface, so the implementation
      // receives a callable object, or null.
      getEmmcIdInfo(IEWarrantyCallback$Stub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 2:
      data.enforceInterface("com.vivo.branotro.aidl.IEWarrantyRemoteService");
      _result = isInHome();
      reply.writeNoException();
      // The boolean goes out as 1 or 0 after the no-exception marker, the order in which the proxy
      // reads them.
      reply.writeInt(_result?1:0);
      return true;
    default:
      return super.onTransact(code, data, reply, flags);
    }
  }
}
