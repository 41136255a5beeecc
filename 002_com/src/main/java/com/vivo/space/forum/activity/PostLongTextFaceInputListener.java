/*
 * Forwards keyboard panel events of the long-text editor to its page script through the activity's
 * JS bridge, logging each event first. A panel request focuses the editor, a dismissal sends
 * emojiDelete, and submitted text is sent for insertion as an emoji.
 */
package com.vivo.space.forum.activity;

import android.text.TextUtils;

import com.vivo.space.component.widget.input.KeyBoardCallback;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PostLongTextFaceInputListener implements KeyBoardCallback {
    final PostLongTextActivity activity;

    PostLongTextFaceInputListener(PostLongTextActivity activity) {
        this.activity = activity;
    }

    public void onPanelRequested() {
        LogUtils.error("PostLongTextActivity", "editorFocusChanged ");
        activity.mJsBridge.evaluateJs("editorFocus", "", null);
    }

    public void onPanelDismissed() {
        LogUtils.error("PostLongTextActivity", "faceDeleteButtSelected ");
        activity.mJsBridge.evaluateJs("emojiDelete", "", null);
    }

    public void onTextSubmitted(String content) {
        LogUtils.error("PostLongTextActivity", "onFaceSelected faceCode=" + content);
        // Null or empty content sends nothing; otherwise the text goes as a JSON object with a
        // single content field, for example {"content":"x"} for the input x.
        if (!TextUtils.isEmpty(content)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("content", content);
            } catch (JSONException e) {
                // A put failure is only logged, and the script is still called with whatever the
                // object then holds.
                LogUtils.error("PostLongTextActivity", "JSONException err: " + e.getMessage());
            }
            String jsonStr = jsonObject.toString();
            activity.mJsBridge.evaluateJs("insertEmoji", jsonStr, null);
        }
    }
}
