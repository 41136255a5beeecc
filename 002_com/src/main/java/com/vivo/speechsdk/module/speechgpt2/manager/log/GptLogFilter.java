/*
 * Collects streamed entries whose main_type is "data" into one summary per trace id, held in a map
 * from trace id to its running record. Each entry overwrites the scalar fields and appends its
 * text. The record is printed and dropped when an entry carries multi_task_end.
 */
package com.vivo.speechsdk.module.speechgpt2.manager.log;

import com.vivo.speechsdk.common.utils.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class GptLogFilter extends AbstractLogFilter {

    private static final String TAG = "GptLogFilter";

    /**
     * Shared across calls; a record stays here until an entry for its trace id arrives with
     * multi_task_end set.
     */
    private final ConcurrentHashMap<String, GptLogInfo> mInfos = new ConcurrentHashMap<>();

    @Override
    protected String getFilterName() {
        return "";
    }

    @Override
    protected boolean canHandle(JSONObject log) {
        if (log == null) return false;
        String mainType = log.optString("main_type");
        return "data".equals(mainType);
    }

    @Override
    protected void handleLog(JSONObject log) {
        // Entries without trace_id all use the empty-string key and merge into one record.
        String traceId = log.optString("trace_id", "");
        GptLogInfo gptLogInfo;
        if (mInfos.containsKey(traceId)) {
            gptLogInfo = mInfos.get(traceId);
        } else {
            gptLogInfo = new GptLogInfo(traceId);
            mInfos.put(traceId, gptLogInfo);
        }
        // idx, sid and roundid are replaced on every entry, so the summary shows the values from
        // the last one.
        gptLogInfo.mLastIndex = log.optInt("idx");
        gptLogInfo.mSid = log.optString("sid");
        gptLogInfo.mRoundId = log.optInt("roundid");
        boolean multiTaskEnd = log.optBoolean("multi_task_end");
        gptLogInfo.multiTaskEnd = multiTaskEnd;
        JSONObject data = log.optJSONObject("data");
        if (data != null) {
            try {
                // A data object without text appends an empty string but still raises the count.
                // For example, texts "Hel" and "lo" give text Hello and count 2.
                String text = data.optString("text");
                gptLogInfo.mText.append(text);
                gptLogInfo.mTextCount++;
            } catch (Exception e) {
            }
        }
        // The summary is printed only on a log flagged "multi_task_end". The entry is then
        // removed from the map, so a later log with the same trace id starts a new entry.
        if (multiTaskEnd) {
            LogUtil.w(TAG, gptLogInfo.toString());
            // The two-argument remove deletes the key only while it still maps to this same
            // record.
            mInfos.remove(traceId, gptLogInfo);
        }
    }

    private static class GptLogInfo {
        public String mTraceId;
        public String mSid;
        public StringBuilder mText = new StringBuilder();
        public int mTextCount;
        public int mLastIndex;
        public int mRoundId;
        public boolean multiTaskEnd;

        public GptLogInfo(String traceId) {
            this.mTraceId = traceId;
        }

        @Override
        public String toString() {
            return "{" +
                    "sid='" + mSid + '\'' +
                    ", text=" + mText +
                    ", count=" + mTextCount +
                    ", idx=" + mLastIndex +
                    ", multiTaskEnd=" + multiTaskEnd +
                    ", roundId=" + mRoundId +
                    ", traceId='" + mTraceId + '\'' +
                    '}';
        }
    }

}
