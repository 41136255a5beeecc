/*
 * Banner that sets its indicator's bottom spacing from the device screen type: 11 dp on screen
 * type 1 and 14 dp on any other type. The dp value is converted to pixels with the display
 * density. The spacing is set in the constructors and again on each configuration change, before
 * the superclass handles it.
 */
package com.vivo.space.service.centerpage;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.vivo.space.component.widget.banner.SimpleBanner;
import com.vivo.space.lib.utils.LogUtils;

import device.DeviceUtils;

/**
 *@Details service SimpleBanner
 */
public class ServiceSimpleBanner extends SimpleBanner {
    /**
     * Kept so later configuration changes can read density and screen type; it is null until the
     * constructor body after super runs.
     */
    private Context context;

    public ServiceSimpleBanner(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor, which already stores context and sets the
        // spacing; the lines below repeat those two steps.
        this(context, attrs, 0);
        this.context = context;
        LogUtils.e("ServiceSimpleBanner" , "init");
        updateIndicatorBottomSpacing();
    }

    public ServiceSimpleBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LogUtils.e("ServiceSimpleBanner" , "init");
        updateIndicatorBottomSpacing();
    }

    private int dp2px(float dp) {
        LogUtils.e("ServiceSimpleBanner", "dp2px dp =  " + dp);
        if (context != null) {
            // Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 2.75
            // gives 30.25 + 0.5 = 30.75, so 30 px.
            int distance = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
            LogUtils.e("ServiceSimpleBanner", "dp2px distance =  " + distance);
            return distance;
        } else {
            // Fixed 33 px result when no context is set.
            return 33;
        }
    }

    private void updateIndicatorBottomSpacing() {
        // Returns early while context is still unset, so no screen type or density is read.
        if (context == null){
            LogUtils.e("ServiceSimpleBanner" , "setIndicatorBottomSpacingForChange return");
            return;
        }
        // 1: 普通屏, 2: 中屏, 其余: 大屏
        if (DeviceUtils.getScreenType(context) == 1) {
            LogUtils.e("ServiceSimpleBanner" , "setIndicatorBottomSpacingForChange NORMAL_SCREEN");
            setIndicatorBottomSpacing(dp2px(11.0f));
        }else if (DeviceUtils.getScreenType(context) == 2) {
            LogUtils.e("ServiceSimpleBanner" , "setIndicatorBottomSpacingForChange MIDDLE_SCREEN");
            setIndicatorBottomSpacing(dp2px(14.0f));
        }else {
            LogUtils.e("ServiceSimpleBanner" , "setIndicatorBottomSpacingForChange LARGE_SCREEN");
            setIndicatorBottomSpacing(dp2px(14.0f));
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        LogUtils.e("ServiceSimpleBanner" , "onConfigurationChanged");
        // Recomputed on every configuration change, since the screen type reported by DeviceUtils
        // may differ afterwards.
        updateIndicatorBottomSpacing();
        super.onConfigurationChanged(newConfig);
    }
}
