/*
 * Server-side Binder base for the callback interface: a subclass supplies callback, onTransact
 * unpacks incoming Parcels and dispatches to it, and asInterface turns a binder into either the
 * local object or a proxy.
 */
package com.vivo.branotro.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IEWarrantyCallback$Stub extends Binder
  implements IEWarrantyCallback
{
  private static final String DESCRIPTOR = "com.vivo.branotro.aidl.IEWarrantyCallback";
  static final int TRANSACTION_callback = 1;

  public IEWarrantyCallback$Stub()
  {
    attachInterface(this, "com.vivo.branotro.aidl.IEWarrantyCallback");
  }

  public static IEWarrantyCallback asInterface(IBinder obj)
  {
    if (obj == null)
      return null;
    // A binder in the same process yields the stub itself, so calls skip marshalling; a binder
    // from another process is wrapped in a proxy.
    IInterface iin = obj.queryLocalInterface("com.vivo.branotro.aidl.IEWarrantyCallback");
    if ((iin != null) && ((iin instanceof IEWarrantyCallback)))
      return (IEWarrantyCallback)iin;
    return new IEWarrantyCallback$Stub$Proxy(obj);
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
    switch (code) {
    case 1:
      data.enforceInterface("com.vivo.branotro.aidl.IEWarrantyCallback");
      // Reads the string before the int, the order in which the proxy writes them.
      callback(data.readString(), data.readInt());
      reply.writeNoException();
      return true;
    // IBinder.INTERFACE_TRANSACTION
    case 1598968902:
      reply.writeString("com.vivo.branotro.aidl.IEWarrantyCallback");
      return true;
    default:
      return super.onTransact(code, data, reply, flags);
    }
  }
}
