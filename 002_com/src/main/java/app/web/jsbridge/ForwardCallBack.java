/*
 * Bridge callback that stores an activity and a web view. Each call is passed on to the face
 * recognition handler with the web view, the activity, the payload and the callback name as given.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;

public final class ForwardCallBack implements CallBack {
    public final HtmlWebView webView;
    public final FragmentActivity activity;

    public ForwardCallBack(FragmentActivity activity, HtmlWebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String jsCallbackFunc) {
        TencentFaceJsHandler.handleFaceRecognition(webView, activity, data, jsCallbackFunc);
    }
}
