/*
 * Client-side proxy for the remote service. getEmmcIdInfo sends the caller's callback binder as
 * transaction 1, and isInHome sends transaction 2 and reads back a boolean encoded as an int.
 */
package com.vivo.branotro.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IEWarrantyRemoteService$Stub$Proxy
  implements IEWarrantyRemoteService
{
  private IBinder mRemote;

  IEWarrantyRemoteService$Stub$Proxy(IBinder remote)
{
  this.mRemote = remote;
}

@Override
public IBinder asBinder()
{
  return this.mRemote;
}

public String getInterfaceDescriptor()
{
  return "com.vivo.branotro.aidl.IEWarrantyRemoteService";
}

@Override
public void getEmmcIdInfo(IEWarrantyCallback callback)
  throws RemoteException
{
  Parcel _data = Parcel.obtain();
  Parcel _reply = Parcel.obtain();
  try {
    _data.writeInterfaceToken("com.vivo.branotro.aidl.IEWarrantyRemoteService");
    // A null callback is sent as a null binder, which the stub turns back into a null argument.
    IBinder iBinder = callback != null ? callback.asBinder() : null;
    _data.writeStrongBinder(iBinder);
    this.mRemote.transact(1, _data, _reply, 0);
    _reply.readException();
  }
  finally {
    _reply.recycle();
    _data.recycle();
  }
}

@Override
public boolean isInHome()
  throws RemoteException
{
  boolean _result = false;
  Parcel _data = Parcel.obtain();
  Parcel _reply = Parcel.obtain();
  try {
    _data.writeInterfaceToken("com.vivo.branotro.aidl.IEWarrantyRemoteService");
    this.mRemote.transact(2, _data, _reply, 0);
    _reply.readException();
    // Any nonzero int means true; the stub writes 1 or 0.
    if (_reply.readInt() != 0)
      _result = true;
    boolean inHome = _result;
    return inHome;
  }
  finally {
    _reply.recycle();
    _data.recycle();
  }
}
}
