/*
 * Fits a SimpleBanner's pager to the screen shape. On foldable devices children are not clipped
 * and the pager height is set to 70 or 80 dp, and on wide screens side padding is added.
 * updatePadding reapplies both on attach, on configuration change and before every measure, so the
 * pager follows the current width and orientation.
 */
package com.vivo.space.service.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.vivo.space.component.widget.banner.SimpleBanner;

import app.device.SystemInfoUtils;
import app.imageload.CrossFadeTransition;
import app.screen.ScreenSizeUtil;

public class ServiceCenterBanner extends SimpleBanner {

    public ServiceCenterBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceCenterBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateLayout();
    }

    /**
     * Only foldable devices are changed. Turning clipping off lets neighbouring pages draw inside
     * the pager padding, and the height is 70 dp in foldable full-screen mode, otherwise 80 dp.
     */
    private void updateLayout() {
        if (SystemInfoUtils.isFoldableDevice()) {
            setClipChildren(false);
            if (viewPager != null) {
                viewPager.setClipChildren(false);
            }
            if (viewPager != null) {
                viewPager.setClipToPadding(false);
            }
            if (viewPager != null) {
                ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
                if (lp != null) {
                    if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableFullScreenMode(getContext())) {
                        lp.height = CrossFadeTransition.dpToPx(getContext(), 70.0f);
                    } else {
                        lp.height = CrossFadeTransition.dpToPx(getContext(), 80.0f);
                    }
                }
            }
        }
    }

    private void updatePadding(Configuration configuration) {
        updateLayout();
        // 屏幕宽度小于阈值时不加左右内边距
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) < ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            if (viewPager != null) {
                viewPager.setPadding(0, viewPager.getPaddingTop(), 0, viewPager.getPaddingBottom());
            }
            return;
        }
        // Otherwise each side gets 188 dp in landscape or 152 dp in portrait, rounded to pixels:
        // at density 3.0, 152 becomes 456.5 and then 456 px. Top and bottom padding are kept.
        boolean isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int paddingDp = isLandscape ? 188 : 152;
        final float scale = getContext().getResources().getDisplayMetrics().density;
        int paddingPx = (int) (paddingDp * scale + 0.5f);
        if (viewPager != null) {
            viewPager.setPadding(paddingPx, viewPager.getPaddingTop(), paddingPx, viewPager.getPaddingBottom());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Configuration configuration = getContext().getResources().getConfiguration();
        updatePadding(configuration);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePadding(newConfig);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Configuration configuration = getContext().getResources().getConfiguration();
        // Padding is set before super.onMeasure, so this same pass already measures with it.
        updatePadding(configuration);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
