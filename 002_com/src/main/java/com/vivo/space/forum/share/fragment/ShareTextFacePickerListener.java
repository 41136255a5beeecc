/*
 * Bridges keyboard panel events to the text share fragment's web editor: each event becomes a
 * named call through callH5ForResult. Dismissal sends emojiDelete and a panel request sends
 * editorFocus, both with an empty payload and no result callback, while a submitted face code is
 * wrapped in JSON and inserted.
 */
package com.vivo.space.forum.share.fragment;

import android.text.TextUtils;

import com.vivo.space.component.widget.input.KeyBoardCallback;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareTextFacePickerListener implements KeyBoardCallback {

    final ShareTextFragment fragment;

    ShareTextFacePickerListener(ShareTextFragment shareTextFragment) {
        this.fragment = shareTextFragment;
    }

    @Override // com.vivo.space.component.widget.input.KeyBoardCallback
    public final void onPanelDismissed() {
        LogUtils.d("ShareTextFragment", "faceDeleteButtSelected ");
        fragment.callH5ForResult("emojiDelete", "", null);
    }

    @Override // com.vivo.space.component.widget.input.KeyBoardCallback
    public final void onPanelRequested() {
        LogUtils.d("ShareTextFragment", "editorFocusChanged ");
        fragment.callH5ForResult("editorFocus", "", null);
    }

    @Override // com.vivo.space.component.widget.input.KeyBoardCallback
    public final void onTextSubmitted(String str) {
        LogUtils.d("ShareTextFragment", "onFaceSelected faceCode=" + str);
        // Null or empty codes are dropped, so no insert is sent for them.
        if (!TextUtils.isEmpty(str)) {
            JSONObject jSONObject = new JSONObject();
            try {
                // For example the code smile becomes {"content":"smile"}.
                jSONObject.put("content", str);
            } catch (JSONException e) {
                // On failure the error is logged and the object built so far is still sent.
                com.google.android.exoplayer2.k1_2.c("JSONException err: ", e.getMessage(), "ShareTextFragment");
            }
            String jSONObject2 = jSONObject.toString();
            ShareTextFragment.insertEmoji(fragment, jSONObject2);
        }
    }
}
