/*
 * Gives a page on a secure domain the group chat jump data held by GroupChatDataProvider. The data
 * is serialized with Gson and returned through callJs under the page's callback id.
 */
package app.web.jsbridge;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.component.forumauth.ForumJumpGroupChatBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import groupchat.GroupChatDataProvider;

import security.WebSecUtils;

/**
 * 跳转对应群聊
 */
public final class GroupChatDetailJsHandler implements CallBack {
    public final HtmlWebView webView;

    public GroupChatDetailJsHandler(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        HtmlWebView htmlWebView = this.webView;

        try {
            LogUtils.debug("JavaHandler", "getJumpGroupChatDetailBean：" +
                    " url = " + htmlWebView.getOriginalUrl());
            // Pages that fail the domain check get no callback, since this return skips callJs
            // entirely.
            if (!WebSecUtils.isSecureDomain(htmlWebView.getOriginalUrl())) {
                LogUtils.debug("JavaHandler", "getJumpGroupChatDetailBean url not Security");
                return;
            }

            ForumJumpGroupChatBean groupChatDetailBean = GroupChatDataProvider.getJumpGroupChatBean();
            // Gson serializes a null bean as the string "null", so the page still receives a reply
            // when no jump data is present.
            htmlWebView.callJs(callBackID, null, new Gson().toJson(groupChatDetailBean));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "getJumpGroupChatDetailBean ex", e);
        }
    }
}
