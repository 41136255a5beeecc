/*
 * Sizes a rounded topic image to a device-dependent width and keeps height at width divided by
 * 1.9. Tablets get a fixed 655 or 408 dp width by orientation, and unfolded foldables get 408 dp.
 * Other devices use the real screen width minus a side padding. Attach and configuration changes
 * rewrite the layout params. Each measure pass recomputes the width and forces exact width and
 * height specs.
 */
package com.vivo.space.search.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.vivo.space.component.widget.roundview.RoundImageLayout;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;

import app.imageload.CrossFadeTransition;
import app.screen.ScreenSizeUtil;
import app.device.SystemInfoUtils;

/**
 * @Description: topic图片 RoundImageView
 */
public class SearchTopicImgView extends RoundImageLayout {

    /**
     * Static, so all instances share one value, and each constructor overwrites it with the same
     * dimension.
     */
    private static int sidePadding;

    public SearchTopicImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sidePadding = context.getResources().getDimensionPixelOffset(R.dimen.dp56);
    }

    public SearchTopicImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sidePadding = context.getResources().getDimensionPixelOffset(R.dimen.dp56);
    }

    /**
     * Derives the width from the given configuration rather than the current one, so a rotation is
     * seen before resources update.
     */
    private void updateLayoutWidth(Configuration newConfig) {
        boolean isFoldableDevice = SystemInfoUtils.isFoldableMainScreenByConfig(newConfig);
        boolean isTabletDevice = SystemInfoUtils.isTabletDevice();
        int screenType = ScreenSizeUtil.getScreenType(getContext());
        int maxWidth = -1;
        if (isTabletDevice) {
            // 平板设备按横竖屏设置固定最大宽度 655 / 408 dp
            boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            maxWidth = CrossFadeTransition.dpToPx(getContext(), isLandscape ? 655.0F : 408.0F);
        } else if (isFoldableDevice && (screenType == 2 || screenType == 3)) {
            // 折叠屏手机展开状态设置固定最大宽度 408 dp
            maxWidth = CrossFadeTransition.dpToPx(getContext(), 408.0F);
        } else {
            // For example, a 1080 px screen with a 168 px padding gives 912 px.
            maxWidth = ScreenSizeUtil.getRealScreenWidth(getContext()) - sidePadding;
        }

        LogUtils.d("SearchTopicImgView", "onConfigurationChanged maxWidth: " + maxWidth);
        ViewGroup.LayoutParams params = getLayoutParams();
        // A non-positive width can only come from the padding branch, when the screen is no wider
        // than the padding; the view then falls back to match-parent and wrap-content.
        if (maxWidth > 0) {
            // Height rounds to the nearest pixel: 912 / 1.9 is 480.0, plus 0.5, giving 480; 1000
            // gives 526.8, truncated to 526.
            params.width = maxWidth;
            // 根据宽度计算高度（宽高比 1.9）
            params.height = (int) (maxWidth / 1.9f + 0.5f);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setLayoutParams(params);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateLayoutWidth(getContext().getResources().getConfiguration());
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutWidth(newConfig);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Casts the context to Activity here and below, so the view must be inflated with an
        // Activity context or measuring throws.
        boolean isFoldableDevice = SystemInfoUtils.isFoldableMainScreen((Activity) getContext());
        boolean isTabletDevice = SystemInfoUtils.isTabletDevice();
        int screenType = ScreenSizeUtil.getScreenType((Activity) getContext());
        int maxWidth = 0;
        if (isTabletDevice) {
            // 平板设备按横竖屏设置固定最大宽度 655 / 408 dp
            Configuration newConfig = ((Activity) getContext()).getResources().getConfiguration();
            boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            maxWidth = CrossFadeTransition.dpToPx(getContext(), isLandscape ? 655.0F : 408.0F);
        } else if (isFoldableDevice && (screenType == 2 || screenType == 3)) {
            // 折叠屏手机展开状态设置固定最大宽度 408 dp
            maxWidth = CrossFadeTransition.dpToPx(getContext(), 408.0F);
        } else {
            maxWidth = ScreenSizeUtil.getRealScreenWidth((Activity) getContext()) - sidePadding;
        }
        // When the width is not positive, the parent's width spec is kept as it is, and the height
        // below follows that spec's size.
        if (maxWidth > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }

        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to EXACTLY, so the 1.9 ratio holds whatever height the parent offered.
        int heightSize = (int) (size / 1.9f + 0.5f);
        LogUtils.d("SearchTopicImgView", "onMeasure maxWidth: " + maxWidth + " size: " + size +
                " heightSize: " + heightSize);
        int heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
