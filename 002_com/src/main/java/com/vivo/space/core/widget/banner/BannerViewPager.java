/*
 * A ViewPager whose paging can be switched off with setScrollable; while it is off, both touch
 * methods return false without calling the base class, so gestures pass to children and parents.
 * Any exception from the base handling is logged through ExceptionLogger and reported as not
 * handled.
 */
package com.vivo.space.core.widget.banner;

import android.content.Context;
import android.security.keymaster.a_2;
import android.util.AttributeSet;
import android.view.MotionEvent;

import payment.bean.ExceptionLogger;
import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {
    private boolean scrollable = true;

    public BannerViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The flag is checked on each event, so a drag already in progress stops reaching the base
     * ViewPager from the next event.
     */
    public final void setScrollable(boolean flag) {
        scrollable = flag;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionevent) {
        boolean flag = false;
        try {
            if(scrollable){
                if(super.onInterceptTouchEvent(motionevent))
                    flag = true;
            }
        } catch(Exception e) {
            ExceptionLogger.log(e, a_2.b(" "), "BannerViewPager");
            return false;
        }
        return flag;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        try {
            if(scrollable){
                if(super.onTouchEvent(event))
                    flag = true;
            }
        } catch(Exception e) {
            ExceptionLogger.log(e, a_2.b(" "), "BannerViewPager");
            return false;
        }
        return flag;
    }
}
