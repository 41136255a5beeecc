package com.vivo.easytransfer.chunk;

import android.content.Context;

/**
 * Stand-in for the phone's data-transfer SDK (EasyTransfer) backup/restore contract, which no
 * registry serves. The phone's transfer app drives an implementation: onInit with a mode, then
 * onRead until -1 to send data, or onWrite with what it received, and onClose at the end.
 */
public abstract class DataBackupRestore {

    public abstract boolean onInit(Context context, int mode);

    public abstract boolean onBackup(ProgressCallBack callBack);

    public abstract boolean onRestore(ProgressCallBack callBack);

    public abstract void onClose();

    public abstract int onRead(byte[] buffer);

    public abstract void onReadFinish(int code);

    public abstract void onWrite(byte[] buffer, int off, int len);

    public abstract void onWriteFinish(int code);
}
