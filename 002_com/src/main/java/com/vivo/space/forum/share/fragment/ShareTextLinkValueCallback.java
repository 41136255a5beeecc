/*
 * Parses a received string as a JSON object, opens the input bar's link dialog from it, and then
 * calls callJs with resetRange. A null value skips both steps.
 */
package com.vivo.space.forum.share.fragment;

import android.webkit.ValueCallback;

import com.vivo.space.component.widget.input.TextInputBar;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareTextLinkValueCallback implements ValueCallback {
    public final TextInputBar inputBar;
    public final ShareTextFragment textFragment;

    public ShareTextLinkValueCallback(TextInputBar textInputBar, ShareTextFragment shareTextFragment) {
        this.inputBar = textInputBar;
        this.textFragment = shareTextFragment;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TextInputBar textInputBar = this.inputBar;
        ShareTextFragment shareTextFragment = this.textFragment;
        String str = (String) obj;
        if (str != null) {
            try {
                JSONObject json = new JSONObject(str);
                // optString returns an empty string for a missing key, so {"uri":"a"} opens the
                // dialog with uri a and empty link text.
                textInputBar.showLinkDialog(json.optString("uri"), json.optString("linkText"));
                shareTextFragment.callJs("resetRange", "", null);
            } catch (JSONException e) {
                // Text that cannot be parsed still opens the dialog with both fields empty, and
                // still sends resetRange.
                textInputBar.showLinkDialog("", "");
                shareTextFragment.callJs("resetRange", "", null);
            }
        }
    }
}
