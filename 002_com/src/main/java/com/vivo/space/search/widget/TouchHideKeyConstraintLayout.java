/*
 * Hides the soft keyboard on every touch-down anywhere inside this layout, then dispatches the
 * event as usual, so children still receive the touch.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.lib.utils.LogUtils;

import com.vivo.space.utils.StatusBarUtils;

public class TouchHideKeyConstraintLayout extends ConstraintLayout {

    /**
     * Set only in onFinishInflate; if the layout is built in code without inflation, it stays null
     * when passed to hideKeyboard.
     */
    private Context hostContext;

    public TouchHideKeyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchHideKeyConstraintLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        hostContext = getContext();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        Context context = hostContext;
        // Any exception from hiding the keyboard is logged and swallowed, so a failure never
        // blocks touch dispatch.
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                StatusBarUtils.hideKeyboard(context, this);
            }
        } catch (Exception ex) {
            LogUtils.w("a", "tryHideKeyBoard, ", ex);
        }
        // Always delegates, so this layout neither consumes nor changes the event itself.
        return super.dispatchTouchEvent(ev);
    }
}
