package com.vivo.playengine.model.report;

/**
 * The live play report: the time (millis) each step of opening a live stream was reached, and the
 * first error as JSON.
 */
public class LivePlayerFullBean {
    public long mLivePreparingTime;
    public long mLiveStartPullTime;
    public long mDnsOpenTime;
    public long mDnsFinishedTime;
    public long mTcpOpenTime;
    public long mTcpFinishedTime;
    public long mHttpOpenTime;
    public long mHttpFinishedTime;
    public long mOpenInputTime;
    public long mFindStreamInfoTime;
    public long mCodecPreparedTime;
    public long mAudioDecodedTime;
    public long mVideoDecodedTime;
    public long mLivePreparedTime;
    public long mRenderStartedTime;
    public String mErrorInfo;
}
