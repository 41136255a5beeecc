/*
 * Tells the web view's hosting context that sharing has finished when that context implements
 * ShareActionListener; the JSON and method name are ignored.
 */
package app.web.jsbridge;

import android.content.Context;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.share.activity.ShareActionListener;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

public final class ShareActivityCloseCallback implements CallBack {
    public final HtmlWebView webView;

    public ShareActivityCloseCallback(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCallBack(String json, String methodName) {
        try {
            Context ctx = webView.getContext();
            // Any other context type, or a null context, makes the call a no-op.
            if (ctx instanceof ShareActionListener) {
                ((ShareActionListener) ctx).onShareFinished();
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "showSelectContactDialog ex", e);
        }
    }

}
