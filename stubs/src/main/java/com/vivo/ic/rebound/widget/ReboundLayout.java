package com.vivo.ic.rebound.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's rebound layout (com.vivo.ic.rebound.widget.ReboundLayout): lets its
 * content be pulled past its top (mode bit 1) and/or bottom (mode bit 2) once the rebound view
 * can scroll no further, with resistance, and springs back on release. Mode 0 turns it off.
 */
public class ReboundLayout extends FrameLayout {
    public static final int MODE_NONE = 0;
    public static final int MODE_TOP = 1;
    public static final int MODE_BOTTOM = 2;
    private static final float RESISTANCE = 0.4f;
    private static final long BACK_MS = 250L;

    private int reboundMode = MODE_NONE;
    private View reboundView;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean pulling;

    public ReboundLayout(Context context) {
        this(context, null);
    }

    public ReboundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setReboundMode(int mode) {
        reboundMode = mode;
        if (mode == MODE_NONE) {
            springBack();
        }
    }

    public int getReboundMode() {
        return reboundMode;
    }

    /** The scrolling view whose end the pulling starts from; the first child when none is set. */
    public void setReboundView(View view) {
        reboundView = view;
    }

    private View target() {
        return reboundView != null ? reboundView : (getChildCount() > 0 ? getChildAt(0) : null);
    }

    private boolean canPull(float dy) {
        View view = target();
        if (view == null) {
            return false;
        }
        if (dy > 0) {
            return (reboundMode & MODE_TOP) != 0 && !view.canScrollVertically(-1);
        }
        return (reboundMode & MODE_BOTTOM) != 0 && !view.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (reboundMode == MODE_NONE) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop && canPull(dy)) {
                    pulling = true;
                    lastY = event.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = target();
        if (!pulling || view == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - lastY) * RESISTANCE;
                lastY = event.getY();
                view.setTranslationY(view.getTranslationY() + dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                springBack();
                return true;
            default:
                return true;
        }
    }

    private void springBack() {
        View view = target();
        if (view != null && view.getTranslationY() != 0f) {
            view.animate().translationY(0f).setDuration(BACK_MS).start();
        }
    }
}
