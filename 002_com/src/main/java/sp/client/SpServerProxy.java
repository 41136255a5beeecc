/*
 * Client-side proxy for the remote SpServer. Each call writes the interface token followed by its
 * arguments into a Parcel, then sends it through the held IBinder with a fixed transaction code.
 * Parcels are recycled in finally on both the success and failure paths.
 */
package sp.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import logging.GroupChatDataProvider;
import com.sp.sdk.SpCallerRecord;
import com.sp.sdk.speedup.SpeedUpRequestRecord;
import log.util.FreLog;

public final class SpServerProxy implements SpServer {
    private final IBinder remote;

    public SpServerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The arguments are written in the order info, pid, then reason, and the receiving side must
     * read them in that same order. A RemoteException is logged and yields an empty array, while
     * an exception the server reported is rethrown by readException and is not caught here.
     */
    @Override
    public final int[] removeTaskForApp(SpCallerRecord info, int pid, String reason) {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.vivo.common.SpServer");
            obtain.writeTypedObject(info, 0);
            obtain.writeInt(pid);
            FreLog.writeNullableString(obtain, reason);
            this.remote.transact(6004, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.createIntArray();
        } catch (RemoteException e) {
            GroupChatDataProvider.log("removeTaskForApp failed: " + e);
            return new int[0];
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final void speedUp(SpeedUpRequestRecord info) {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.vivo.common.SpServer");
            obtain.writeTypedObject(info, 0);
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed and transact returns
            // without waiting for the server.
            this.remote.transact(6001, obtain, (Parcel) null, 1);
        } catch (RemoteException e) {
            Log.e("SuperProcessSdk", "speedUp failed!", e);
        } finally {
            obtain.recycle();
        }
    }
}
