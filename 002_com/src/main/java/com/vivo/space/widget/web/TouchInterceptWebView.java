/*
 * A WebView that keeps its parent from intercepting touches that start inside a vertical band of
 * the page, so an element such as a carousel can take the gesture itself. The page names that
 * element through the "setScrollId" handler. onCallBack stores the id and schedules topRunnable,
 * which runs script that calls getTop with the element's top and bottom. These are scaled by
 * density and stored as the band. Each scroll reschedules the query so the band follows the page,
 * and init must run first because it creates mHandler.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.multiwebview.JsonParserUtil;
import com.vivo.space.lib.utils.LogUtils;
import web.js.WebJsBridge;

import org.json.JSONObject;

public class TouchInterceptWebView extends HtmlWebView implements CallBack {
    private Handler mHandler;
    /**
     * Element id used until the page sends one; empty or "NON" makes topRunnable skip the query.
     */
    private String scrollId = "carouselBox";

    private int touchDownX;
    private int touchDownY;
    private boolean touchIntercepted;
    /**
     * Despite the names, this and horizonScrollRight hold the element's top and bottom in view
     * pixels and are compared against touch y.
     */
    private float horizonScrollLeft;
    private float horizonScrollRight;
    private float density;

    public TouchInterceptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void init(Context context) {
        super.init(context);
        mHandler = new Handler(Looper.getMainLooper());
        density = getResources().getDisplayMetrics().density;
        WebJsBridge ic = new WebJsBridge() {
            @JavascriptInterface
            public void getTop(String start, String end) {
                try {
                    // Example: start "120" and end "300" at density 2.5 give a band of 300 to 750.
                    // A non-numeric string throws, is caught here, and leaves the band unchanged.
                    updateHorizonScrollRect(Float.valueOf(start) * density, Float.valueOf(end) * density);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The name must match window.TouchInterceptWebView in topRunnable's script.
        addJavascriptInterface(ic, "TouchInterceptWebView");
        addJavaHandler("setScrollId", this);
    }

    void requestParentDisallowIntercept(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    public void updateHorizonScrollRect(float start, float end) {
        LogUtils.d("TouchInterceptWebView", "updateHorizionScollRect " + start + "," + end);
        horizonScrollLeft = start;
        horizonScrollRight = end;
    }

    // Asks the page for the top and bottom of the element with scrollId; the result comes back through getTop.
    private final Runnable topRunnable = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(scrollId) || scrollId.equals("NON")) {
                LogUtils.i("TouchInterceptWebView", "getTopRunnable exit");
                return;
            }
            LogUtils.d("TouchInterceptWebView", "getTopRunnable " + scrollId);
            String url = String.format(
                    "javascript:window.TouchInterceptWebView.getTop(document.getElementById('%s').getBoundingClientRect().top, document.getElementById('%s').getBoundingClientRect().bottom)",
                    scrollId, scrollId);
            loadUrl(url);
        }
    };

    @Override
    public void onCallBack(String data, String jsCallBackSeq, String webUrl) {
        // If data is not valid JSON or has no id, id stays empty and nothing is scheduled.
        String id = "";
        try {
            id = JsonParserUtil.getString("id", new JSONObject(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(id)) {
            scrollId = id;
            // Removing before posting merges calls made within 500 ms into one query.
            mHandler.removeCallbacks(topRunnable);
            mHandler.postDelayed(topRunnable, 500);
        }
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int l, int t) {
        // During steady scrolling the query runs only 500 ms after the last scroll change.
        mHandler.removeCallbacks(topRunnable);
        mHandler.postDelayed(topRunnable, 500);
        super.onScrollChanged(scrollX, scrollY, l, t);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The flag is reset on each event, so it reflects only the branch taken for this event.
        touchIntercepted = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = (int) ev.getX();
            touchDownY = (int) ev.getY();
            // With a band of 300 to 750, a down at y=400 blocks parent interception, while y=800
            // does not; the strict comparisons leave y=300 outside.
            if (touchDownY > horizonScrollLeft && touchDownY < horizonScrollRight) {
                requestParentDisallowIntercept(true);
                touchIntercepted = true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int moveX = (int) ev.getX();
            int moveY = (int) ev.getY();
            // Requires horizontal travel above 1.5 times vertical; dx 40 and dy 20 pass because 40
            // > 30.
            if (Math.abs(touchDownX - moveX) > Math.abs(touchDownY - moveY) * 1.5 && touchIntercepted) {
                requestParentDisallowIntercept(true);
                touchIntercepted = true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            requestParentDisallowIntercept(touchIntercepted);
            touchDownX = 0;
            touchDownY = 0;
        }

        // The event always reaches the WebView, so the page still receives it.
        return super.onTouchEvent(ev);
    }
}
