package webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vivo.ic.multiwebview.CommonJsBridge;
import com.vivo.ic.multiwebview.CommonWebView;

/**
 * The script interface the app's web pages reach as window.android: besides the SDK's handler
 * calls, a page can go back, switch full screen, ask for login and share. The screen showing the
 * page overrides what it serves. Going back defaults to the back press of the page's activity.
 */
public abstract class SpaceJsBridge extends CommonJsBridge {

    @JavascriptInterface
    public void onBackPress() {
        final CommonWebView view = mWebView;
        if (view == null) {
            return;
        }
        // Script calls arrive on a background thread; the back press runs on the main thread.
        view.post(new Runnable() {
            @Override
            public void run() {
                Context context = view.getContext();
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
    }

    @JavascriptInterface
    public abstract void webViewFull(String jsonStr, String function);

    @JavascriptInterface
    public abstract void login(String jsonStr, String function);

    @JavascriptInterface
    public abstract void share(String jsonStr, String function);
}
