/*
 * Web page callback that parses a JSON payload for a keyBoardState flag, defaulting to false, and
 * looks up the share text fragment when the activity is a container.
 */
package com.vivo.space.forum.share.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;

import org.json.JSONObject;

import app.json.JsonParserUtil2;
import app.logging.LogHelper;

/**
 * Reads the keyboard state reported by the page; the value is not used further.
 */
public final class ShareTextKeyboardCallBack implements CallBack {
    public final FragmentActivity activity;

    public ShareTextKeyboardCallBack(FragmentActivity activity, HtmlWebView webView) {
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
        // The payload must be a JSON object; new JSONObject throws on malformed text, and the
        // catch logs the message with the ShareTextH5Helper tag instead of letting it propagate
        // out of onCallBack.
        try {
            JSONObject object = new JSONObject(data);
            JsonParserUtil2.getBooleanOrDefault(object, "keyBoardState", false);

            // Activities that are not a ShareTextContainer skip the fragment lookup; the fragment
            // returned may be null and is not dereferenced.
            ShareTextUtils.ShareTextContainer container = activity instanceof ShareTextUtils.ShareTextContainer ? (ShareTextUtils.ShareTextContainer) activity : null;
            if (container != null) {
                container.getShareTextFragment();
            }
        } catch (Exception e) {
            LogHelper.logError("JSONException fromJson err: ", e.getMessage(), "ShareTextH5Helper");
        }
    }
}
