/*
 * Web-view callback that reads a numeric "status" from the JSON payload and passes it to the
 * host's onStatusChanged when the host implements PostEditCallback.
 */
package com.vivo.space.forum.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ReplyStatusCallBack implements CallBack {

    final FragmentActivity activity;
    ReplyStatusCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String extra) {
        if (TextUtils.isEmpty(data) || activity == null || activity.isFinishing()) {
            return;
        }
        try {
            if (activity instanceof PostEditCallback) {
                JSONObject object = new JSONObject(data);
                // optInt yields 0 when "status" is missing or not a number, so the host then
                // receives 0.
                int replyStatus = object.optInt("status");
                ((PostEditCallback) activity).onStatusChanged(replyStatus);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged at debug level and the host is not told.
            LogUtils.d("PostLongTextEditHelper", "JSONException err: " + e.getMessage());
        }
    }
}
