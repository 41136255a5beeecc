/*
 * Carries one synthesized audio chunk with its text positions, progress, status and slice data,
 * both inside the process and across Parcel boundaries. obtion and recycle share a static pool so
 * chunks can be reused instead of allocated, and the Parcel constructor, readFromParcel and
 * writeToParcel must keep one field order. mFrom records the source as unknown, GPT or IPC.
 */
package com.vivo.speechsdk.module.api.tts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.LinkedList;

public class AudioInfo implements Parcelable {
    public static final int FROM_UNKNOWN = 0;
    public static final int FROM_GPT = 1;
    public static final int FROM_IPC = 2;

    /**
     * mStatus values; AudioHelper treats STATUS_LAST and STATUS_FINISH alike as the end of the
     * stream.
     */
    public static final int STATUS_FIRST = 0;
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_LAST = 2;
    public static final int STATUS_FINISH = 3;

    public int mFrom = FROM_UNKNOWN; // 来源
    public int mStatusCode;
    public int mStatus;
    public int mSlice; // 当前音频切片编号
    public int mTotalTextLength;
    public int mBeginPos;
    public int mEndPos;
    public int mProgress; // 当前text的播报进度
    public int mFrameLength; // 音频帧长度
    public byte[] mFrame; // 音频帧
    public int mEncodeType;
    public int mIsPreSynthesized; // 是否预合成
    public int mTotalFrameLength; // 所有帧的总长度
    public int mTotalSliceIndex;
    public int mPartStatus;
    public String mPartText;

    public AudioInfo() {
    }

    @Override
    public String toString() {
        return "AudioInfo{" +
                "mPartStatus=" + mPartStatus +
                ", mPartText='" + mPartText + '\'' +
                ", mTotalSliceIndex=" + mTotalSliceIndex +
                ", mFrom=" + mFrom +
                ", mStatus=" + mStatus +
                ", mSlice=" + mSlice +
                ", mTotalTextLength=" + mTotalTextLength +
                ", mBeginPos=" + mBeginPos +
                ", mEndPos=" + mEndPos +
                ", mProgress=" + mProgress +
                ", mFrameLength=" + mFrameLength +
                ", mEncodeType=" + mEncodeType +
                ", mIsPreSynthesized=" + mIsPreSynthesized +
                ", mFrame=" + Arrays.toString(mFrame) +
                ", mTotalFrameLength=" + mTotalFrameLength +
                '}';
    }

    /**
     * poolSize mirrors the number of entries in POOL, and both change only while POOL_LOCK is
     * held.
     */
    private static int poolSize = 0;
    private static final Object POOL_LOCK = new Object();
    private static final LinkedList<AudioInfo> POOL = new LinkedList<>();

    /**
     * Returns a pooled instance when one is available, otherwise a new one; a pooled instance
     * carries the values that recycle left in it.
     */
    public static AudioInfo obtion() {
        synchronized (POOL_LOCK) {
            if (poolSize <= 0) {
                return new AudioInfo();
            }
            poolSize--;
            return POOL.poll();
        }
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a change to either side must be
     * made to both and to readFromParcel.
     */
    protected AudioInfo(Parcel in) {
        mFrom = in.readInt();
        mStatusCode = in.readInt();
        mStatus = in.readInt();
        mSlice = in.readInt();
        mTotalTextLength = in.readInt();
        mBeginPos = in.readInt();
        mEndPos = in.readInt();
        mProgress = in.readInt();
        mFrameLength = in.readInt();
        mIsPreSynthesized = in.readInt();
        mEncodeType = in.readInt();
        mFrame = in.createByteArray();
        mTotalFrameLength = in.readInt();
        mPartStatus = in.readInt();
        mPartText = in.readString();
        mTotalSliceIndex = in.readInt();
    }

    /**
     * Standard Parcelable creator used by the platform to rebuild instances from a Parcel.
     */
    public static final Creator<AudioInfo> CREATOR = new Creator<AudioInfo>() {
        @Override
        public AudioInfo createFromParcel(Parcel in) {
            return new AudioInfo(in);
        }

        @Override
        public AudioInfo[] newArray(int size) {
            return new AudioInfo[size];
        }
    };

    /**
     * Resets most fields and returns the instance to the pool; null is ignored. mProgress and
     * mFrameLength are not reset here, so a reused instance keeps their old values until set.
     */
    public static void recycle(AudioInfo ai) {
        synchronized (POOL_LOCK) {
            if (ai == null) {
                return;
            }
            ai.mFrom = 0;
            ai.mStatusCode = 0;
            ai.mStatus = 0;
            ai.mSlice = 0;
            ai.mTotalTextLength = 0;
            ai.mBeginPos = 0;
            ai.mEndPos = 0;
            ai.mFrame = null;
            // The encode type resets to 1 rather than 0.
            ai.mEncodeType = 1;
            ai.mIsPreSynthesized = 0;
            ai.mTotalFrameLength = 0;
            ai.mTotalSliceIndex = 0;
            ai.mPartStatus = 0;
            ai.mPartText = "";
            // LinkedList.offer always adds, so the count grows with each recycle and the pool has
            // no size limit.
            if (POOL.offer(ai)) {
                poolSize++;
            }
        }
    }

    /**
     * Instance form of the static recycle; the caller should not use this object afterwards, since
     * obtion may hand it out again.
     */
    public void recycle() {
        recycle(this);
    }

    /**
     * Same order as the Parcel constructor, but it fills an existing instance, e.g. one taken from
     * the pool.
     */
    public void readFromParcel(Parcel in) {
        mFrom = in.readInt();
        mStatusCode = in.readInt();
        mStatus = in.readInt();
        mSlice = in.readInt();
        mTotalTextLength = in.readInt();
        mBeginPos = in.readInt();
        mEndPos = in.readInt();
        mProgress = in.readInt();
        mFrameLength = in.readInt();
        mIsPreSynthesized = in.readInt();
        mEncodeType = in.readInt();
        mFrame = in.createByteArray();
        mTotalFrameLength = in.readInt();
        mPartStatus = in.readInt();
        mPartText = in.readString();
        mTotalSliceIndex = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the wire layout that both readers depend on.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mFrom);
        out.writeInt(mStatusCode);
        out.writeInt(mStatus);
        out.writeInt(mSlice);
        out.writeInt(mTotalTextLength);
        out.writeInt(mBeginPos);
        out.writeInt(mEndPos);
        out.writeInt(mProgress);
        out.writeInt(mFrameLength);
        out.writeInt(mIsPreSynthesized);
        out.writeInt(mEncodeType);
        // The frame is written as a length-prefixed byte array, which createByteArray reads back.
        out.writeByteArray(mFrame);
        out.writeInt(mTotalFrameLength);
        out.writeInt(mPartStatus);
        out.writeString(mPartText);
        out.writeInt(mTotalSliceIndex);
    }
}
