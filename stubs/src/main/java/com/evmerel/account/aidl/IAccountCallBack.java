package com.evmerel.account.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the phone account app's callback interface (AIDL of the system account service,
 * which no registry serves; the repo holds no file of this package): the account events that
 * service reports to an app that registered with it.
 */
public interface IAccountCallBack extends IInterface {
    void onAccountVerifyResult(int stat, String fromContext, String packageName) throws RemoteException;

    void onAccountsChange(int stat, String fromContext, String packageName) throws RemoteException;

    void onAccountTrustVerifyResult(int result, String verifySource, String verifyResultCode, String packageName)
            throws RemoteException;

    void onAccountInfoResult(String openid, String vivoToken, String vivoID, boolean flag) throws RemoteException;

    /** The receiving side, held in the app's own process. */
    abstract class Stub extends Binder implements IAccountCallBack {
        public static final String DESCRIPTOR = "com.evmerel.account.aidl.IAccountCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The callback behind the binder when it lives in this process; null for a remote one. */
        public static IAccountCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAccountCallBack ? (IAccountCallBack) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
