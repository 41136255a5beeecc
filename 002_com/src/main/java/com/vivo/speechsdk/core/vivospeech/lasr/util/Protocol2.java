/*
 * Builds small JSON request bodies with org.json, and each one carries the session id under
 * "x-sessionId" with the fields one request step needs. Every builder returns null on
 * JSONException. The two entity-based builders also return null for a null entity. Each call
 * builds a fresh JSONObject, so there is no shared state and no call order.
 */
package com.vivo.speechsdk.core.vivospeech.lasr.util;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.core.vivospeech.lasr.bean.LasrSqlEntity;

import org.json.JSONException;
import org.json.JSONObject;

public final class Protocol2 {
    private static final String TAG = "Protocol";

    /**
     * 构建包含会话 ID、分片数和音频类型的请求 JSON。
     */
    public static String buildSessionJson(LasrSqlEntity lasrSqlEntity) {
        if (null == lasrSqlEntity) {
            return null;
        }
        // The empty initial value is never returned, because success overwrites it and failure
        // returns null.
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("x-sessionId", lasrSqlEntity.getUuid());
            jsonObject.put("slice_num", lasrSqlEntity.getSliceNum());
            jsonObject.put("audio_type", lasrSqlEntity.getAudioType());
            json = jsonObject.toString();
        } catch (JSONException e) {
            LogUtil.d(TAG, e.getMessage());
            return null;
        }
        return json;
    }

    public static String buildAudioJson(LasrSqlEntity lasrSqlEntity) {
        if (null == lasrSqlEntity) {
            return null;
        }
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // Pairs the audio id with the session id; slice count and audio type are not sent
            // here.
            jsonObject.put("audio_id", lasrSqlEntity.getAudioId());
            jsonObject.put("x-sessionId", lasrSqlEntity.getUuid());
            json = jsonObject.toString();
        } catch (JSONException e) {
            LogUtil.d(TAG, e.getMessage());
            return null;
        }
        return json;
    }

    /**
     * Needs no entity: the task id and session uuid are passed in directly, and no null check is
     * made on either.
     */
    public static String buildTaskJson(String task_id, String uuid) {
        try {
            JSONObject json = new JSONObject();
            json.put("task_id", task_id);
            json.put("x-sessionId", uuid);
            return json.toString();
        } catch (JSONException e) {
            LogUtil.e(TAG, "makeTaskRequestJson", e);
            return null;
        }
    }
}
