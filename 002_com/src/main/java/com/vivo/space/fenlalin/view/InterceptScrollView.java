/*
 * ScrollView that, while deciding whether to intercept touches, re-enables pointer events in an
 * attached web page once a gesture moves, ends or is cancelled. The web view is set with
 * setWebView; without one, interception behaves exactly as in ScrollView.
 */
package com.vivo.space.fenlalin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.davemorrissey.labs.subscaleview.decoder.a_2;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.lib.utils.LogUtils;

public class InterceptScrollView extends ScrollView {

    private CommonWebView webView;

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setWebView(CommonWebView webView) {
        a_2.b("InterceptScrollView", new StringBuilder("mCommonWebView is null? "), webView == null);
        this.webView = webView;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // ACTION_DOWN is not matched, so the script runs only after a gesture has started. It can
        // run many times in one gesture because each MOVE triggers it.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_CANCEL) {
            LogUtils.d("InterceptScrollView", "motion event: " + event.getActionMasked());
            // 向webview注入脚本，恢复响应点击事件
            if (webView != null) {
                webView.evaluateJavascript("document.body.style.pointerEvents='auto';", null);
                LogUtils.d("InterceptScrollView", "set webview recover respose click ");
            }
        }
        // The injected script does not change the result, because interception is decided by the
        // parent class.
        return super.onInterceptTouchEvent(event);
    }
}
