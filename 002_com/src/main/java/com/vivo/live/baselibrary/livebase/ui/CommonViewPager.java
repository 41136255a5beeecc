/*
 * ViewPager whose touch paging can be switched off with setTouchLocked. Touch dispatch catches
 * IllegalArgumentException and ArrayIndexOutOfBoundsException, logs them and reports the event as
 * not handled.
 */
package com.vivo.live.baselibrary.livebase.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.util6.LiveSdkLog;

public class CommonViewPager extends ViewPager {
    /**
     * While true, the pager neither intercepts nor handles touches, so children still receive them
     * but a swipe does not change pages.
     */
    private boolean touchLocked;

    public CommonViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTouchLocked(boolean touchLocked) {
        this.touchLocked = touchLocked;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException exp) {
            /* Swallow touch-handling exceptions thrown by ViewPager. */
            LiveSdkLog.error("CommonViewPager", "dispatchTouchEvent catch exception is :" + exp.toString());
        }
        // Returning false after a caught exception tells the parent that the event was not
        // consumed.
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            event.getX();
        }

        // Locking returns false for every action, including down, so the pager never takes over a
        // gesture from its children.
        if (touchLocked) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Without this, a touch that reaches the pager itself could still start a drag while it is
        // locked.
        if (touchLocked) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
