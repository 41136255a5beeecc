package com.evmerel.account.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the phone account app's service interface (AIDL of the system account service,
 * which no registry serves; the repo holds no file of this package): an app hands it the intent
 * it bound with and registers the callback that receives account events.
 */
public interface ConnectServiceAIDL extends IInterface {
    void updateIntent(Intent intent) throws RemoteException;

    void registerCallBack(String packageName, String signKey, IAccountCallBack callBack) throws RemoteException;

    /** The serving side; asInterface gives the service behind a binder of this process. */
    abstract class Stub extends Binder implements ConnectServiceAIDL {
        public static final String DESCRIPTOR = "com.evmerel.account.aidl.ConnectServiceAIDL";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder when it lives in this process; null for a remote one. */
        public static ConnectServiceAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ConnectServiceAIDL ? (ConnectServiceAIDL) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
