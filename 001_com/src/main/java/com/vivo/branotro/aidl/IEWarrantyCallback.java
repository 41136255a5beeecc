/*
 * Binder interface with one callback method, which is passed as the argument to the remote
 * service's getEmmcIdInfo.
 */
package com.vivo.branotro.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IEWarrantyCallback extends IInterface
{
  public abstract void callback(String useStatus, int initTimeStatus)
    throws RemoteException;
}
