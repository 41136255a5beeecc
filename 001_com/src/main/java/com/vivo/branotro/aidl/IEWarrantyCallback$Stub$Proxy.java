/*
 * Client-side Binder proxy for the callback interface. It packs the two callback arguments into a
 * Parcel and sends them as transaction 1 to the remote binder, whose stub reads them back in the
 * same order.
 */
package com.vivo.branotro.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IEWarrantyCallback$Stub$Proxy
  implements IEWarrantyCallback
{
  private IBinder mRemote;

  IEWarrantyCallback$Stub$Proxy(IBinder remote)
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
  return "com.vivo.branotro.aidl.IEWarrantyCallback";
}

@Override
public void callback(String useStatus, int initTimeStatus)
  throws RemoteException
{
  Parcel _data = Parcel.obtain();
  Parcel _reply = Parcel.obtain();
  try {
    _data.writeInterfaceToken("com.vivo.branotro.aidl.IEWarrantyCallback");
    _data.writeString(useStatus);
    _data.writeInt(initTimeStatus);
    // Flags 0 makes this a blocking call, and readException rethrows any exception the remote side
    // wrote into the reply.
    this.mRemote.transact(1, _data, _reply, 0);
    _reply.readException();
  }
  finally {
    _reply.recycle();
    _data.recycle();
  }
}
}
