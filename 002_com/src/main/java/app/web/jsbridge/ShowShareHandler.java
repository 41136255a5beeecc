/*
 * Opens the share UI of a WebActivity host from share data the page supplies.
 * ShareParser.parseMiniShare parses the JSON, the bean is stamped with the view's current URL, and
 * the isTakePost flag routes it to the take-post share or the normal share.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.widget.HtmlWebView;

import logging.LogConcatUtil;
import share2.ShareInfoBean;
import share.ShareParser;

final class ShowShareHandler implements CallBack {

    final FragmentActivity activity;

    final HtmlWebView webView;

    ShowShareHandler(FragmentActivity activity, HtmlWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        LogConcatUtil.logWithPrefix("showShare data: ", param, "JavaHandler");
        FragmentActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        try {
            // Hosts that are not a WebActivity ignore the request, since only that class provides
            // the two share methods used here.
            if (activity instanceof WebActivity) {
                ShareInfoBean data = ShareParser.parseMiniShare(param);
                BaseWebView webView = this.webView;
                // Without a view, the bean keeps whatever URL the parser gave it.
                if (webView != null) {
                    data.setWebUrl(webView.getUrl());
                }
                if (data.isTakePost()) {
                    ((WebActivity) activity).showTakePostShare(data);
                } else {
                    ((WebActivity) activity).showShare(data);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex=", e);
        }
    }

}
