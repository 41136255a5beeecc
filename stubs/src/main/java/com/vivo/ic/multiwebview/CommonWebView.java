package com.vivo.ic.multiwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.vivo.ic.webkit.CookieManager;
import com.vivo.ic.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's web view SDK page view (com.vivo.ic.multiwebview.CommonWebView): a
 * system web view with the SDK's script bridge. A page calls a native handler registered with
 * addJavaHandler through window.android.invoke(handler, data, callback) or a vivobridge:// url;
 * callJs answers it.
 */
public class CommonWebView extends WebView implements IBridge {
    /** Request codes the file uploader uses; results with these codes come back through onActivityResult. */
    private static final int FIRST_RESULT_CODE = HTMLFileUploader.REQUEST_CODE_FILE;
    private static final int LAST_RESULT_CODE = HTMLFileUploader.REQUEST_CODE_MULTI_PICK;

    protected final Map<String, CallBack> mJavaHandlers = new HashMap<>();
    protected WebCallBack mWebCallBack;
    protected NotCompatiblityHandler mNotCompatiblityHandler;
    private Activity mActivity;

    public CommonWebView(Context context) {
        super(context);
        init(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public static boolean isWebViewResultCode(int requestCode) {
        return requestCode >= FIRST_RESULT_CODE && requestCode <= LAST_RESULT_CODE;
    }

    public void init(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebViewClient(new HtmlWebViewClient(context, this, this));
        setWebChromeClient(new HtmlWebChromeClient(context));
    }

    public IBridge getBridge() {
        return this;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void enableCookie(boolean acceptThirdParty) {
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, acceptThirdParty);
    }

    public void addJavaHandler(String name, CallBack callBack) {
        if (!TextUtils.isEmpty(name) && callBack != null) {
            mJavaHandlers.put(name, callBack);
        }
    }

    public void removeJavaHandler(String name) {
        mJavaHandlers.remove(name);
    }

    public void setWebCallBack(WebCallBack callBack) {
        mWebCallBack = callBack;
        android.webkit.WebViewClient client = super.getWebViewClient();
        if (client instanceof HtmlWebViewClient) {
            ((HtmlWebViewClient) client).mWebCallBack = callBack;
        }
        android.webkit.WebChromeClient chrome = super.getWebChromeClient();
        if (chrome instanceof HtmlWebChromeClient) {
            ((HtmlWebChromeClient) chrome).mWebCallBack = callBack;
        }
    }

    public void setWebCallback(WebCallBack callBack) {
        setWebCallBack(callBack);
    }

    public WebCallBack getWebCallBack() {
        return mWebCallBack;
    }

    public void setNotCompatiblityHandler(NotCompatiblityHandler handler) {
        mNotCompatiblityHandler = handler;
    }

    @Override
    public void setWebViewClient(android.webkit.WebViewClient client) {
        super.setWebViewClient(client);
        if (client instanceof HtmlWebViewClient) {
            HtmlWebViewClient html = (HtmlWebViewClient) client;
            html.mWebCallBack = mWebCallBack;
            html.attachJsInterface();
        }
    }

    @Override
    public void setWebChromeClient(android.webkit.WebChromeClient client) {
        super.setWebChromeClient(client);
        if (client instanceof HtmlWebChromeClient) {
            ((HtmlWebChromeClient) client).mWebCallBack = mWebCallBack;
        }
    }

    /** Runs a vivobridge:// url: the handler it names gets its data and callback. */
    @Override
    public void execute(String url) {
        String handler = BridgeUtils.parseHandler(url);
        if (handler == null) {
            return;
        }
        dispatch(handler, BridgeUtils.getData(url), BridgeUtils.getCallBack(url), getUrl());
    }

    /** Asks the page for the calls it queued (window.VivoJsBridge._fetchQueue()) and runs them. */
    @Override
    public void fetchJsMsgQueue() {
        evaluateJavascript("(window.VivoJsBridge && window.VivoJsBridge._fetchQueue) ? window.VivoJsBridge._fetchQueue() : '[]'",
                new ValueCallback<String>() {
                    public void onReceiveValue(String value) {
                        runQueue(value);
                    }
                });
    }

    private void runQueue(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return;
        }
        try {
            Object parsed = new org.json.JSONTokener(value).nextValue();
            if (parsed instanceof String) {
                parsed = new org.json.JSONTokener((String) parsed).nextValue();
            }
            if (!(parsed instanceof JSONArray)) {
                return;
            }
            JSONArray queue = (JSONArray) parsed;
            for (int i = 0; i < queue.length(); i++) {
                JSONObject msg = queue.optJSONObject(i);
                if (msg != null) {
                    dispatch(msg.optString("handler"), msg.optString("data", null), msg.optString("callback", null), getUrl());
                }
            }
        } catch (Exception e) {
            if (mNotCompatiblityHandler != null) {
                mNotCompatiblityHandler.catchNotCompatiblityByLocal(getUrl(), e);
            }
        }
    }

    /** Runs the named handler; a name nothing registered is told to the not-compatible handler. */
    void dispatch(String handler, String data, String callback, String pageUrl) {
        CallBack callBack = mJavaHandlers.get(handler);
        if (callBack == null) {
            if (mNotCompatiblityHandler != null) {
                mNotCompatiblityHandler.catchNotCompatiblityByWeb("no handler: " + handler, handler);
            }
            return;
        }
        try {
            if (data != null && data.contains("%")) {
                data = URLDecoder.decode(data, "utf-8");
            }
            if (callBack instanceof CallBack2) {
                ((CallBack2) callBack).onCallBack(data, callback, pageUrl);
            } else {
                callBack.onCallBack(data, callback);
            }
        } catch (Exception e) {
            if (mNotCompatiblityHandler != null) {
                mNotCompatiblityHandler.catchNotCompatiblityByLocal(pageUrl, e);
            }
        }
    }

    /** Calls the page function with data as its one string argument. */
    public void callJs(String function, ValueCallback<String> resultCallback, String data) {
        if (TextUtils.isEmpty(function)) {
            return;
        }
        final String script = function + "(" + (data == null ? "" : JSONObject.quote(data)) + ")";
        final ValueCallback<String> callback = resultCallback;
        post(new Runnable() {
            public void run() {
                evaluateJavascript(script, callback);
            }
        });
    }

    public void smoothscrollToTop() {
        pageUp(true);
    }

    /** Goes back the given number of pages; false when the history is shorter. */
    public boolean goBackToCorrectPage(int steps) {
        if (steps > 0 && canGoBackOrForward(-steps)) {
            goBackOrForward(-steps);
            return true;
        }
        return false;
    }

    /** Hands a file-chooser result to the uploader of this view's chrome client. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        android.webkit.WebChromeClient chrome = super.getWebChromeClient();
        if (chrome instanceof HtmlWebChromeClient && ((HtmlWebChromeClient) chrome).mUploader != null) {
            ((HtmlWebChromeClient) chrome).mUploader.onActivityResult(requestCode, resultCode, data);
        }
    }
}
