/*
 * Forwards a page's group-chat message, as raw data text, to sendAppMessage on the host activity's
 * SessionDetailViewModel. It acts only when WebSecUtils accepts the web view's original URL as a
 * secure domain and an activity is present. The page never gets a reply, and failures are only
 * logged.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.session.SessionDetailViewModel;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;
import security.WebSecUtils;

public final class GroupChatAppMsgCallBack implements CallBack {
    public final HtmlWebView webView;
    public final FragmentActivity activity;

    public GroupChatAppMsgCallBack(FragmentActivity activity, HtmlWebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String data, String callbackId) {
        try {
            LogUtils.debug("JavaHandler", "sendGroupChatAppMsg： url = " + webView.getOriginalUrl());
            if (!WebSecUtils.isSecureDomain(webView.getOriginalUrl())) {
                LogUtils.debug("JavaHandler", "sendGroupChatAppMsg url not Security");
                return;
            }
            if (activity == null) {
                return;
            }
            try {
                // A provider scoped to the activity returns the activity's existing
                // SessionDetailViewModel if one was already created there, otherwise a new one.
                ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
                SessionDetailViewModel viewModel = viewModelProvider.get(SessionDetailViewModel.class);
                viewModel.sendAppMessage(data);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("JavaHandler", "sendGroupChatAppMsg ex", e);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "sendGroupChatAppMsg ex", e);
        }
    }
}
