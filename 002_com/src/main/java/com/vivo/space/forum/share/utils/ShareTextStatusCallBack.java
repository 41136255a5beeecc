/*
 * Web page callback that reads an integer status from the page's JSON and passes it to the share
 * text fragment's updateLoadView. It first checks for empty data, a finishing activity, a
 * container activity and a present fragment.
 */
package com.vivo.space.forum.share.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.share.fragment.ShareTextFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.LogHelper;

/**
 * on page status changed callback
 */
public final class ShareTextStatusCallBack implements CallBack {
    public final FragmentActivity activity;

    public ShareTextStatusCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String text) {
        // invalid content.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // invalid activity
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // optInt returns 0 when the status key is missing or cannot be read as a number, so a
            // payload such as {} reports status 0.
            int status = object.optInt("status");
            ShareTextUtils.ShareTextContainer container = activity instanceof ShareTextUtils.ShareTextContainer ? (ShareTextUtils.ShareTextContainer) activity : null;
            if (container == null) {
                return;
            }
            ShareTextFragment fragment = container.getShareTextFragment();
            if (fragment == null) {
                return;
            }
            fragment.updateLoadView(status);
        } catch (JSONException e) {
            LogHelper.logError("JSONException err: ", e.getMessage(), "ShareTextH5Helper");
        }
    }
}
