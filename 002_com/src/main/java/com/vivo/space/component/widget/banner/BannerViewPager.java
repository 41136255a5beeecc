/*
 * ViewPager for banners that can turn off swipe handling and can clear ViewPager's first-layout
 * flag each time it is attached. Both behaviours are set through setters, and touch errors are
 * logged and reported as unhandled.
 */
package com.vivo.space.component.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.vivo.space.lib.utils.LogUtils;

import app.cashier.ErrorLogUtil;

import payment.bean.ExceptionLogger;

import com.torviria.core.utils.VReflectionUtils;

public class BannerViewPager extends ViewPager {
    private boolean swipeEnabled = true;
    /**
     * Only read in onAttachedToWindow, so it must be set before the view is attached to affect
     * that attach.
     */
    private boolean fixFirstLayout = false;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setFixFirstLayout(boolean fixFirstLayout) {
        this.fixFirstLayout = fixFirstLayout;
    }

    public final void setSwipeEnabled(boolean swipeEnable) {
        this.swipeEnabled = swipeEnable;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // When the flag is off, the view keeps ViewPager's own attach behaviour unchanged.
        if (!fixFirstLayout) {
            return;
        }

        // Runs after super's attach handling, so the flag's value after attach is this one; a
        // failed reflection write is logged and otherwise ignored.
        try {
            // 通过反射清除 ViewPager 的首次布局标记
            VReflectionUtils.setFieldValue(this, "mFirstLayout", Boolean.FALSE);
            LogUtils.debug("BannerViewPager", "onAttachedToWindow success");
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("showMenuWindow isAboveAnchor err = "), "BannerViewPager");
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When swiping is off, super is not called, so the pager neither intercepts child
            // touches nor reacts to drags.
            return this.swipeEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder(" "), "BannerViewPager");
            // An exception from ViewPager's handling is logged and treated as not intercepted.
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        try {
            // With swiping off, the event is reported as not consumed, so it passes back up to the
            // parent.
            return this.swipeEnabled && super.onTouchEvent(ev);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder(" "), "BannerViewPager");
            return false;
        }
    }
}
