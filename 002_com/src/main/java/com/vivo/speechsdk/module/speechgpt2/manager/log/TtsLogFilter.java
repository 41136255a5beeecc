/*
 * Aggregates entries whose main_type is "tts" into one record per trace id, counting audio slices
 * and packing their status codes into a short string. Each entry's data.tts_package updates the
 * record. Once a slice reports status 2 or 3, the record is printed at warning level and removed,
 * so the next entry for that trace id starts fresh.
 */
package com.vivo.speechsdk.module.speechgpt2.manager.log;

import android.text.TextUtils;

import com.vivo.speechsdk.common.utils.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TtsLogFilter extends AbstractLogFilter {

    private static final String TAG = "TtsLogFilter";

    private final ConcurrentHashMap<String, TtsLogInfo> mInfos = new ConcurrentHashMap<>();

    @Override
    protected String getFilterName() {
        return "";
    }

    @Override
    protected boolean canHandle(JSONObject log) {
        if (log == null) return false;
        String mainType = log.optString("main_type");
        return "tts".equals(mainType);
    }

    @Override
    protected void handleLog(JSONObject log) {
        // A missing trace_id maps to the empty-string key, so such entries share one record.
        String traceId = log.optString("trace_id", "");
        TtsLogInfo ttsLogInfo;
        if (mInfos.containsKey(traceId)) {
            ttsLogInfo = mInfos.get(traceId);
        } else {
            ttsLogInfo = new TtsLogInfo(traceId);
            mInfos.put(traceId, ttsLogInfo);
        }
        // Stays false unless a slice with status 2 or 3 is seen, so entries without
        // tts_package.data never close the record.
        boolean isEnd = false;
        JSONObject data = log.optJSONObject("data");
        if (data != null) {
            try {
                // Overwritten on every entry that has a data object; a missing flag reads as
                // false.
                ttsLogInfo.mAutoTts = data.optBoolean("auto_tts");
                JSONObject ttsPackage = data.optJSONObject("tts_package");
                if (ttsPackage != null) {
                    // sid and roundid come from the first package that gives a non-empty sid and
                    // are kept after that.
                    if (TextUtils.isEmpty(ttsLogInfo.mSid)) {
                        ttsLogInfo.mSid = ttsPackage.optString("sid");
                        ttsLogInfo.mRoundId = ttsPackage.optInt("roundid");
                    }
                    JSONObject ttsPackageData = ttsPackage.optJSONObject("data");
                    if (ttsPackageData != null) {
                        // Status 0 appends "0" and status 1 is only counted. Any other status
                        // appends " 1:", then the running status-1 count, then the status. For
                        // example, statuses 0, 1, 1, 2 give "0 1:2 2" with sliceCount 4.
                        ttsLogInfo.mSliceCount++;
                        int status = ttsPackageData.optInt("status");
                        if (status == 0) {
                            ttsLogInfo.mStatusArray.append(status);
                        } else if (status == 1) {
                            ttsLogInfo.mStatus1Count++;
                        } else {
                            ttsLogInfo.mStatusArray.append(" 1:").append(ttsLogInfo.mStatus1Count).append(" " + status);
                        }
                        if (status == 3 || status == 2) {
                            isEnd = true;
                        }
                        // Audio type and hit are replaced on each slice, so the summary shows the
                        // final slice's values.
                        ttsLogInfo.mAudioType = ttsPackageData.optString("audio_type");
                        ttsLogInfo.mHit = ttsPackageData.optInt("hit");
                    }
                }
            } catch (Exception e) {
            }
        }
        if (isEnd) {
            LogUtil.w(TAG, ttsLogInfo.toString());
            mInfos.remove(traceId);
        }
    }

    private static class TtsLogInfo {
        public String mTraceId;
        public String mSid;
        public int mHit = 0;
        public int mSliceCount = 0;
        public StringBuilder mStatusArray = new StringBuilder();
        public int mStatus1Count;
        public boolean mAutoTts;
        public String mAudioType;
        public int mRoundId;

        public TtsLogInfo(String traceId) {
            this.mTraceId = traceId;
        }

        @Override
        public String toString() {
            return "{" +
                    "sid:'" + mSid + '\'' +
                    ", hit:" + mHit +
                    ", sliceCount:" + mSliceCount +
                    ", statusArray:" + mStatusArray +
                    ", autoTts:" + mAutoTts +
                    ", audioType:'" + mAudioType + '\'' +
                    ", roundId:" + mRoundId +
                    ", traceId:'" + mTraceId + '\'' +
                    '}';
        }
    }

}
