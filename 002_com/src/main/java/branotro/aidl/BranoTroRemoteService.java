/*
 * Client side of a Binder service with two calls: registering a callback and asking whether the
 * service is available. asInterface returns the service object directly when the binder lives in
 * this process. Otherwise it wraps the binder in Proxy2, which turns each call into a transaction
 * that starts with the interface token. Transaction codes 1 and 2 and the parcel layout must match
 * what the remote side reads.
 */
package branotro.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.space.branotro.utils.BranotroManager;

public interface BranoTroRemoteService extends IInterface {

    void registerCallback(BranotroManager.BranotroCallback callback) throws RemoteException;

    boolean isAvailable() throws RemoteException;

    abstract class Stub extends Binder implements BranoTroRemoteService {

        public static BranoTroRemoteService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder belongs to this process,
            // so a remote binder falls through to the proxy.
            IInterface localInterface = iBinder.queryLocalInterface("com.vivo.branotro.aidl.IEWarrantyRemoteService");
            if (localInterface != null && localInterface instanceof BranoTroRemoteService) {
                return (BranoTroRemoteService) localInterface;
            }
            return new Proxy2(iBinder);
        }

        private static final class Proxy2 implements BranoTroRemoteService {
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void registerCallback(BranotroManager.BranotroCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vivo.branotro.aidl.IEWarrantyRemoteService");
                    // The callback is written as a binder reference, so the remote side can call
                    // back into this process through it.
                    data.writeStrongInterface(callback);
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, so they are recycled even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isAvailable() throws RemoteException {
                boolean result = false;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.vivo.branotro.aidl.IEWarrantyRemoteService");
                    this.remote.transact(2, parcel, parcel2, 0);
                    parcel2.readException();
                    // The boolean travels as an int, and any nonzero value counts as true.
                    if (0 != parcel2.readInt()) {
                        result = true;
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return result;
            }
        }
    }
}
