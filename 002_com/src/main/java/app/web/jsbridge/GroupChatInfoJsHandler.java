/*
 * Lets a page on a secure domain report a group chat's show flag to native code by posting a
 * ForumUpdateGroupChatEventModel on the default EventBus. The page gets no reply, and only
 * "groupId" and "isShow" are read from the bridge data.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.space.forum.entity.ForumUpdateGroupChatEventModel;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

import security.WebSecUtils;

public final class GroupChatInfoJsHandler implements CallBack {
    public final HtmlWebView webView;

    public GroupChatInfoJsHandler(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        BaseWebView htmlWebView = this.webView;

        try {
            LogUtils.debug("JavaHandler", "updateGroupChatInfo：" +
                    " url = " + htmlWebView.getOriginalUrl());
            if (!WebSecUtils.isSecureDomain(htmlWebView.getOriginalUrl())) {
                LogUtils.debug("JavaHandler", "updateGroupChatInfo url not Security");
                return;
            }

            JSONObject jSONObject = new JSONObject(data);
            String groupId = JsonParserUtil2.getStringOrDefault("groupId", jSONObject, "");
            // A missing "isShow" reads as false. For example, {"groupId":"g1"} posts an event for
            // g1 with isShow false.
            boolean isShow = JsonParserUtil2.getBooleanOrDefault(jSONObject, "isShow", false);

            // An empty groupId posts nothing. A missing key counts as empty because "" is the
            // fallback.
            if (!TextUtils.isEmpty(groupId)) {
                ForumUpdateGroupChatEventModel eventModel = new ForumUpdateGroupChatEventModel(groupId, isShow);
                EventBus.getDefault().post(eventModel);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "updateGroupChatInfo ex", e);
        }
    }
}
