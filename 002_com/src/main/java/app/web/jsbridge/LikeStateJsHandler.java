/*
 * Relays a post's like state from the page to native screens by posting a LikeRecord on the
 * default EventBus. No reply is sent back to the page.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import events.LikeRecord;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * 帖子点赞状态
 */
final class LikeStateJsHandler implements CallBack {
    final FragmentActivity activity;

    LikeStateJsHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        FragmentActivity activity   = this.activity;

        // A null or finishing activity stops the update, so nothing is posted while the page is
        // being torn down.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            JSONObject jSONObject = new JSONObject(data);
            // The tid fallback is null, so data without "tid" still posts a LikeRecord with a null
            // id. A missing "likeState" posts false.
            String tId = JsonParserUtil2.getStringOrDefault("tid", jSONObject, null);
            boolean webLikeState = JsonParserUtil2.getBooleanOrDefault(jSONObject, "likeState", false);

            EventBus.getDefault().post(new LikeRecord(tId, webLikeState));
        } catch (Exception e) {
            LogUtils.error("JavaHandler", "updateLikeState  data null");
        }
    }
}
