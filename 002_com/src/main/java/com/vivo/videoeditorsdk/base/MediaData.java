/*
 * Holds a media buffer with its size, offset, timing, track and state fields, all public. use and
 * free pass the buffer to its provider, when one is set, so the provider can manage it.
 */
package com.vivo.videoeditorsdk.base;

public final class MediaData {
    public interface MediaDataProvider {
        void useData(DataPort port, MediaData data);
        void freeData(DataPort port, MediaData data);
    }

    public MediaDataProvider mProvider = null;
    public Object   mBuffer;
    public int      mCapacity;
    public int      mSize = 0;
    public int      mOffset = 0;
    public int      mCount = 1;
    public MediaData mExtraData;
    public KVSet     mConfig = null;

    public long      mTimestamp = 0;
    public long      mDuration = 0;
    public int       mFlags = 0;
    public int       mId = 0;
    public int       mTrackType;
    public int       mTrackId;
    public int       mFormat;
    public boolean   mEos = false;
    public boolean   mInQueue = false;
    public boolean   mLocked = false;
    public boolean   mReleased;
    public boolean   mValid;
    public boolean   mContinue = true;

    public void free(DataPort port) {
        // mReleased is set even when there is no provider to tell.
        mReleased = true;
        if (mProvider != null) {
            mProvider.freeData(port, this);
        }
    }

    public void use(DataPort port) {
        if (mProvider != null) {
            mProvider.useData(port, this);
        }
    }
}
