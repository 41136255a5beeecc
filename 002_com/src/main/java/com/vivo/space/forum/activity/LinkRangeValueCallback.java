/*
 * Receives the JSON string the web editor returns and shows the link dialog prefilled with its uri
 * and linkText. It then asks the page to reset its selection range.
 */
package com.vivo.space.forum.activity;

import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class LinkRangeValueCallback implements ValueCallback {
    public final PostLongTextActivity activity;

    public LinkRangeValueCallback(PostLongTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String json = (String) value;
        int zeroValue = PostLongTextActivity.ZERO_VALUE;
        PostLongTextActivity activity = this.activity;

        activity.getClass();
        try {
            JSONObject jSONObject = new JSONObject(json);
            // optString yields an empty string for a missing key, so a partial object still opens
            // the dialog.
            String uri = jSONObject.optString("uri");
            String linkText = jSONObject.optString("linkText");
            activity.mInputView.getInputBar().showLinkDialog(uri, linkText);
            activity.mJsBridge.evaluateJs("resetRange", "", null);
        }
        catch (JSONException jSONException) {
            activity.mInputView.getInputBar().showLinkDialog("", "");
            activity.mJsBridge.evaluateJs("resetRange", "", null);
        }
    }
}
