/*
 * Web page callback that reads the boolean disabled key from the page's JSON, defaulting to false,
 * and passes that value unchanged to the container activity's setEditEnabled.
 */
package com.vivo.space.forum.share.utils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;

import org.json.JSONObject;

import app.json.JsonParserUtil2;
import app.logging.LogHelper;

/**
 * Forwards the "disabled" flag reported by the page to the hosting activity.
 */
public final class ShareTextVoteDisabledCallBack implements CallBack {
    public final FragmentActivity activity;

    public ShareTextVoteDisabledCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String text) {
        // invalid activity
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // invalid content.
        if (data == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // For example, {"disabled":true} passes true, and {} passes the default false.
            Boolean successFlag = JsonParserUtil2.getBooleanOrDefault(object, "disabled", false);
            ShareTextUtils.ShareTextContainer container = activity instanceof ShareTextUtils.ShareTextContainer ? (ShareTextUtils.ShareTextContainer) activity : null;
            // No fragment is involved here; the container activity itself receives the flag.
            if (container == null) {
                return;
            }
            container.setEditEnabled(successFlag);
        } catch (Exception e) {
            LogHelper.logError("JSONException fromJson editVoteInfo err: ", e.getMessage(), "ShareTextH5Helper");
        }
    }
}
