/*
 * Defines a Binder interface with two calls that turn a fix mode on and off, plus its client-side
 * proxy. Stub.asInterface gives callers either an implementation in the same process or a Proxy2
 * that sends each call through the remote IBinder. The two proxy calls write the same interface
 * token and differ only in transaction code: 1 enables and 2 disables.
 */
package daemon.fixmode;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IFixModeService extends IInterface {

    void enableFixMode() throws RemoteException;

    void disableFixMode() throws RemoteException;

    abstract class Stub extends Binder implements IFixModeService {


        /**
         * Returns null for a null binder. A binder whose local interface matches the token is
         * returned as is, so no IPC happens; any other binder gets a new proxy on every call.
         */
        public static IFixModeService asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.vivo.daemonService.fixmode.IFixModeService");
            if ((iin != null) && ((iin instanceof IFixModeService))) {
                return (IFixModeService)iin;
            }
            return new Proxy2(obj);
        }

        /**
         * Holds no state except the remote binder, so every call is a separate blocking
         * transaction.
         */
        private static final class Proxy2 implements IFixModeService
        {
            private IBinder remote;

            Proxy2(IBinder remoteBinder) {
                remote = remoteBinder;
            }

            @Override
            public final IBinder asBinder()
            {
                return remote;
            }


            @Override
            public final void enableFixMode()
                    throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.daemonService.fixmode.IFixModeService");

                    // Flag 0 makes the call synchronous, so it waits for the reply. readException
                    // rethrows any exception the remote side wrote, and the finally block recycles
                    // both parcels even if transact throws.
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final void disableFixMode() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.vivo.daemonService.fixmode.IFixModeService");

                    // Same sequence as enableFixMode, with transaction code 2.
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
