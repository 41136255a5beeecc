/*
 * Keeps swipes that start on a carousel inside the page from being taken by the parent view. The
 * element with id scrollId (carouselBox unless a page changes it through the setScrollId handler)
 * is measured by injected JavaScript that calls back getTop with its top and bottom; these are
 * scaled by display density and stored as the touch rectangle. Measuring is debounced: each id
 * change or scroll cancels any pending task and reschedules it 500 ms later on the main thread. A
 * touch that goes down strictly inside the rectangle asks the parent not to intercept, and on up
 * or cancel the parent is told again whether it may.
 */
package com.vivo.space.web.widget;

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

import org.json.JSONObject;

import jsbridge.BaseJsInterface;

/**
 * @descrition 本类表示的ScrollWebView的手势拦截相关功能和内容
 **/
public class TouchInterceptWebView extends HtmlWebView implements CallBack {
    private Handler handler;
    /**
     * Id of the element being measured; an empty id or "NON" makes the measure task log and do
     * nothing.
     */
    private String scrollId = "carouselBox";
    /**
     * The rectangle is in view pixels. Both bounds stay 0 until the first getTop, so before that
     * no touch counts as inside.
     */
    private float rectTop;
    private float rectBottom;
    private int downX;
    private int downY;
    /**
     * 按下点是否在轮播图区域内
     */
    private boolean inHorizontalArea;
    private float density;
    /**
     * 获取轮播图位置
     */
    private final Runnable updateRectTask = new Runnable() {
        @Override
        public void run() {

            if (!TextUtils.isEmpty(scrollId) && !scrollId.equals("NON")) {
                LogUtils.debug("TouchInterceptWebView", "getTopRunnable " + scrollId);
                String idLiteral = toJsStringLiteral(scrollId);
                loadUrl("javascript:window.TouchInterceptWebView.getTop(document.getElementById("
                        + idLiteral + ").getBoundingClientRect().top, document.getElementById("
                        + idLiteral + ").getBoundingClientRect().bottom)");
            } else {
                LogUtils.warn("TouchInterceptWebView", "getTopRunnable exit");
            }
        }
    };

    public TouchInterceptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    public TouchInterceptWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void init(Context context) {
        super.init(context);
        // A main-looper handler runs the measure task on the UI thread, where WebView calls such
        // as loadUrl are made.
        handler = new Handler(Looper.getMainLooper());
        // The page reports CSS pixels and density turns them into view pixels: a top of 120 at
        // density 3 is stored as 360.
        density = getResources().getDisplayMetrics().density;
        addJavascriptInterface(new BaseJsInterface() {
            @JavascriptInterface
            public void getTop(String top, String bottom) {
                try {
                    // A value that is not a number throws, the error is logged, and the previous
                    // rectangle is kept.
                    updateHorizontalScrollRect(Float.valueOf(top) * density, Float.valueOf(bottom) * density);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("TouchInterceptWebView", "Float.valueOf error", e);
                }
            }
        }, "TouchInterceptWebView");
        // The page can switch the measured element through this handler, which is served by
        // onCallBack.
        addJavaHandler("setScrollId", this);
    }

    public final void updateHorizontalScrollRect(float top, float bottom) {
        LogUtils.debug("TouchInterceptWebView", "updateHorizionScollRect " + top + "," + bottom);
        rectTop = top;
        rectBottom = bottom;
    }

    @Override
    public final void onCallBack(String arg, String backCllBack) {
        // Bad JSON or a missing id leaves id empty, so scrollId is kept and no measurement is
        // scheduled.
        String id = "";
        try {
            JSONObject jsonObject = new JSONObject(arg);
            id = JsonParserUtil.getString("id", jsonObject);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("TouchInterceptWebView", "json parse error", e);
        }
        if (!TextUtils.isEmpty(id)) {
            scrollId = id;
            // Removing the pending task first keeps a single one queued, so rapid repeated calls
            // end in one measurement 500 ms after the last.
            handler.removeCallbacks(updateRectTask);
            handler.postDelayed(updateRectTask, 500);
        }
    }

    @Override
    protected final void onScrollChangedCompat(int l, int t, int oldl, int oldt) {
        // Scrolling moves the carousel on screen, so each scroll restarts the 500 ms wait before
        // measuring again.
        handler.removeCallbacks(updateRectTask);
        handler.postDelayed(updateRectTask, 500);
        super.onScrollChangedCompat(l, t, oldl, oldt);
    }

    @Override
    public final boolean onTouchEventCompat(MotionEvent event) {
        // Cleared at the start of every event, so within one call only the down branch can set it
        // to true.
        inHorizontalArea = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            // Bounds are strict: with a rectangle of 360 to 900, a down at y 500 is inside and one
            // at exactly 360 is not.
            if (downY > rectTop && downY < rectBottom) {
                ViewParent mParent = this.getParent();
                if (mParent != null) {
                    mParent.requestDisallowInterceptTouchEvent(true);
                }
                inHorizontalArea = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int tempX = (int) event.getX();
            int tempY = (int) event.getY();
            if ((Math.abs(downX - tempX) > 1.5 * Math.abs(downY - tempY))) {
                if (inHorizontalArea) {
                    ViewParent mParent = this.getParent();
                    if (mParent != null) {
                        mParent.requestDisallowInterceptTouchEvent(true);
                    }
                    inHorizontalArea = true;
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // inHorizontalArea was cleared at the start of this call, so the value passed here is
            // false and the parent may intercept again.
            boolean shouldParentNotTouch = inHorizontalArea;
            ViewParent mParent = this.getParent();
            if (mParent != null) {
                mParent.requestDisallowInterceptTouchEvent(shouldParentNotTouch);
            }
            // Cleared so that the next gesture compares against its own down point.
            downX = 0;
            downY = 0;
        }
        return super.onTouchEventCompat(event);
    }


}
