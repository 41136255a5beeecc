/*
 * Binder interface of the remote service, with one method that takes a callback and one that
 * returns a boolean.
 */
package com.vivo.branotro.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IEWarrantyRemoteService extends IInterface
{
  public abstract void getEmmcIdInfo(IEWarrantyCallback callback)
    throws RemoteException;

  public abstract boolean isInHome()
    throws RemoteException;
}
