package com.vivo.playengine.model.report;

import java.util.List;

/**
 * Sums the player's stalls ({start, end} pairs, end 0 while one still lasts) that began between
 * the first render and the report time. The 1s figures count only stalls of a second or more.
 * The stall records do not say whether a seek or a replay caused a stall, so every stall counts
 * as one without seek.
 */
public class BufferInfo {
    private static final long CATON_THRESHOLD_MS = 1000;

    public final ReportInfo mReportInfo = new ReportInfo();

    public BufferInfo(List<long[]> stalls, long firstRenderTime, long reportTime) {
        if (stalls == null || firstRenderTime <= 0) {
            return;
        }
        for (long[] stall : stalls) {
            if (stall == null || stall.length < 2 || stall[0] < firstRenderTime || stall[0] > reportTime) {
                continue;
            }
            long end = stall[1] > 0 ? Math.min(stall[1], reportTime) : reportTime;
            long duration = Math.max(0, end - stall[0]);
            mReportInfo.mTotalCatonCount++;
            mReportInfo.mTotalCatonTime += duration;
            if (duration >= CATON_THRESHOLD_MS) {
                mReportInfo.mCatonCount++;
                mReportInfo.mCatonTime += duration;
                mReportInfo.mNoSeekCatonCount++;
                mReportInfo.mNoSeekCatonTime += duration;
            }
        }
    }

    public static class ReportInfo {
        public long mTotalCatonTime;
        public long mTotalCatonCount;
        public long mCatonTime;
        public long mCatonCount;
        public long mSeekCatonTime;
        public long mSeekCatonCount;
        public long mNoSeekCatonTime;
        public long mNoSeekCatonCount;
        public long mReplayCatonTime;
        public long mReplayCatonCount;
    }
}
