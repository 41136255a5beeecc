/*
 * Opens the shop comment images the page asks to view by running ShowImageInfoTask on the shared
 * thread pool. It chooses between two paths using a cached switch that defaults to true. No reply
 * is sent to the page.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import app.threading.AppThreadPool;

/**
 * viewDetailImages 查看评论图片
 */
final class ViewDetailImagesJsHandler implements CallBack {
    final FragmentActivity activity;
    final HtmlWebView webView;

    ViewDetailImagesJsHandler(FragmentActivity activity, HtmlWebView htmlWebView) {
        this.webView  = htmlWebView;
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        LogUtils.debug("JavaHandler", "method viewDetailImages onCallBack data==" + data);

        boolean viewDetailImageBySystemWebView = CachePreferences.getInstance()
                .getBoolean("space_cc_shop_detail_image_decode", true);

        final FragmentActivity activity   = this.activity;
        // When the switch is on, the page first evaluates window.showShopCommentImageInfo, and
        // ImageInfoValueCallback then starts the task with that value and the original data. When
        // it is off, the task starts at once with a null value and only the data.
        if (viewDetailImageBySystemWebView) {
            LogUtils.debug("JavaHandler", "viewDetailImages and use default method");
            final ImageInfoValueCallback callback = new ImageInfoValueCallback(activity, data);
            webView.evaluateJavascript("javascript:window.showShopCommentImageInfo;", callback);
        } else {
            LogUtils.debug("JavaHandler", "viewDetailImages and use previous method");
            AppThreadPool.getInstance().execute(new ShowImageInfoTask(activity, null, data));
        }
    }
}
