/*
 * Receives a verify-code result from another process over Binder and passes it to the subclass's
 * onVerifyCodeResult, then writes an empty success reply. asBinder returns the stub itself, so it
 * can be sent to the remote side as a callback object.
 */
package branotro.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BranoTroCallbackStub extends Binder implements IInterface {

    @Override
    public final boolean onTransact(int code, Parcel datas, Parcel replay, int flags) throws RemoteException {
        // Codes 1 through 0xffffff are the Binder user-call range, and only those calls carry the
        // interface token. System codes such as the descriptor query skip the check.
        if (code >= 1 && code <= 0xffffff) {
            datas.enforceInterface("com.vivo.branotro.aidl.IEWarrantyCallback");
        }
        switch (code) {
            case INTERFACE_TRANSACTION:
                replay.writeString("com.vivo.branotro.aidl.IEWarrantyCallback");
                return true;
            case 1:
                // The sender must write the string before the int, because the fields are read in
                // that order.
                String identificationResult = datas.readString();
                int resultCode = datas.readInt();
                onVerifyCodeResult(resultCode, identificationResult);
                replay.writeNoException();
                return true;
        }
        return super.onTransact(code, datas, replay, flags);
    }

    /**
     * The registration app's answer to a verify-code request: its status and the code.
     */
    public abstract void onVerifyCodeResult(int resultCode, String code) throws RemoteException;

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
