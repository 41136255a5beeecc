package com.vivo.speechsdk.core.internal.store;

import com.vivo.speechsdk.base.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes audio chunks to one file. The file opens with the first chunk (kept and extended when
 * appending, emptied otherwise), after which onWriteBegin runs; every chunk goes to the end of the
 * file. stop runs onWriteEnd, closes the file and, when canceled, deletes it.
 */
public abstract class AbsFileStore {
    private static final String TAG = "AbsFileStore";

    protected final String mPath;
    protected final boolean mAppend;
    private final IFileStoreListener mListener;
    protected RandomAccessFile mAccessFile;
    private int mSize;
    private boolean mStopped;

    public AbsFileStore(String path, boolean append, IFileStoreListener listener) {
        mPath = path;
        mAppend = append;
        mListener = listener;
    }

    /** Called once the file is open, before the first chunk is written. */
    protected abstract void onWriteBegin();

    /** Called before the file is closed, after the last chunk. */
    protected abstract void onWriteEnd();

    /** The bytes of audio written by this store. */
    public int getSize() {
        return mSize;
    }

    public synchronized void write(ByteInfo info) {
        if (mStopped || info == null || info.data == null) {
            return;
        }
        try {
            if (mAccessFile == null) {
                File file = new File(mPath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    LogUtil.e(TAG, "can't create " + parent);
                }
                mAccessFile = new RandomAccessFile(file, "rw");
                if (!mAppend) {
                    mAccessFile.setLength(0);
                }
                onWriteBegin();
            }
            int length = Math.min(info.length, info.data.length);
            mAccessFile.seek(mAccessFile.length());
            mAccessFile.write(info.data, 0, length);
            mSize += length;
        } catch (IOException e) {
            LogUtil.e(TAG, "write " + mPath + " failed: " + e.getMessage());
        } finally {
            info.recycle();
        }
    }

    public synchronized void stop(boolean canceled) {
        if (mStopped) {
            return;
        }
        mStopped = true;
        if (mAccessFile != null) {
            onWriteEnd();
            try {
                mAccessFile.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "close " + mPath + " failed: " + e.getMessage());
            }
            mAccessFile = null;
        }
        if (canceled && !new File(mPath).delete()) {
            LogUtil.w(TAG, "can't delete " + mPath);
        }
        if (mListener != null) {
            mListener.onFileStoreEnd(mPath, getSize(), canceled);
        }
    }
}
