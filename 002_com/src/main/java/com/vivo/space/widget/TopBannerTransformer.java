/*
 * Shrinks the first child of each ViewPager page's swipe_view slightly as the page moves off
 * centre, but only on foldable devices whose screen type is not 1, or on tablets. It does nothing
 * until setViewPager has been called and a listener is set; the listener is only tested for
 * non-null.
 */
package com.vivo.space.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.screen.ScreenSizeUtil;
import app.device.SystemInfoUtils;
import com.vivo.space.R;

public class TopBannerTransformer implements ViewPager.PageTransformer{
    private ViewPager viewPager;
    private TransformListener listener;

    public interface TransformListener {
    }

    public void setListener(TransformListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (viewPager == null) {
            return;
        }
        int screenType = ScreenSizeUtil.getScreenType(page.getContext());
        // Scaling is enabled for foldables on any screen type other than 1, or for tablets.
        boolean screenExtend = SystemInfoUtils.isFoldableDevice() && screenType != 1;
        boolean isContinusePageTransformEnable = screenExtend || SystemInfoUtils.isTabletDevice();
        // The page's left edge relative to the pager's scroll and left padding; the zero terms
        // leave the value unchanged.
        float fllotTxt = ((page.getLeft() - viewPager.getPaddingLeft()) - (0) - viewPager.getScrollX()) - (0.0f);
        // Dividing by three pager widths keeps the value small. With width 1000, an offset of 30
        // px gives 0.01, so the scales become 0.99; an offset of 1000 px gives 0.333, so they
        // clamp to 0.97 and 0.95.
        float tranX = fllotTxt / (viewPager.getMeasuredWidth() * 3.0f);
        ViewGroup viewGroup = (ViewGroup) page;
        ViewGroup two = null;
        // With no listener the view is never looked up, so the method returns below.
        if (listener != null) {
            two = viewGroup.findViewById(R.id.swipe_view);
        }
        if (two == null) {
            return;
        }
        if (tranX < -1 || tranX > 1) { // 页卡增加缩放效果
            // Beyond three widths the scales are fixed at the clamp limits, or at 1 when scaling
            // is disabled.
            two.getChildAt(0).setScaleX(!isContinusePageTransformEnable ? 1 : 0.97f);
            two.getChildAt(0).setScaleY(!isContinusePageTransformEnable ? 1 : 0.95f);
        } else {
            float scaleY = 1.0f;
            if (isContinusePageTransformEnable) {
                scaleY = Math.max(0.95f, 1.0f - Math.abs(tranX));
            }
            float scaleX = 1.0f;
            if (isContinusePageTransformEnable) {
                scaleX = Math.max(0.97f, 1.0f - Math.abs(tranX));
            }
            two.getChildAt(0).setScaleX(scaleX);
            two.getChildAt(0).setScaleY(scaleY);
        }
    }

}
