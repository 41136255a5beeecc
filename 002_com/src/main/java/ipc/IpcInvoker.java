/*
 * Binder interface with one call, invoke, that sends a Bundle to another process and gets a Bundle
 * back. asInterface picks the path: an object in the same process is used directly, and any other
 * binder is wrapped in a proxy. The proxy writes the request into a Parcel, runs a blocking
 * transaction on the remote binder and reads the reply. The parcel layout the proxy writes must
 * match what the receiving side reads, in the same order.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IpcInvoker extends IInterface {

    Bundle invoke(Bundle bundle) throws RemoteException;

    abstract class IpcInvokerStub extends Binder implements IpcInvoker {
        public static final int DEFAULT_CODE = 0;

        /**
         * Returns null for a null binder. When queryLocalInterface yields an IpcInvoker, it is
         * returned as is and no parceling happens; any other binder is wrapped in a new proxy.
         */
        public static IpcInvoker asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.vivo.vms.IPCInvoke");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IpcInvoker)) {
                return new IpcInvokerProxy(iBinder);
            }
            return (IpcInvoker) queryLocalInterface;
        }

        private static final class IpcInvokerProxy implements IpcInvoker {
            private IBinder remote;

            IpcInvokerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * Both parcels come from the pool and are recycled in the finally block, even when the
             * transaction throws.
             */
            @Override
            public final Bundle invoke(Bundle bundle) throws RemoteException {
                Bundle result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Layout written: the descriptor token, then 1 followed by the bundle or 0 for
                    // null, then a null binder; the remote side must read them in this order.
                    data.writeInterfaceToken("com.vivo.vms.IPCInvoke");
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(null);
                    // Transaction code 1 with flags 0 is a synchronous call, so this blocks until
                    // the remote side replies.
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int i = IpcInvokerStub.DEFAULT_CODE;
                    }
                    // Rethrows an exception that the remote side wrote into the reply, before any
                    // data is read.
                    reply.readException();
                    // A nonzero flag means a bundle follows; 0 leaves the result null.
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
