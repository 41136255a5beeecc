package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.SystemInfoUtils;
import app.screen.ScreenSizeUtil;

/**
 * Picks layouts by comparing the real screen width with the medium threshold. Wider screens use
 * the wide variants, in some cases only for large cards.
 */
public class ClusterLayoutCompat extends ClusterLayout {

    public ClusterLayoutCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClusterLayoutCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final int getSubPageLayoutId(boolean isLargeCard) {
        // The wide sub-page layout requires both a width above the medium threshold and a large
        // card.
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext()) && isLargeCard) {
            return 2131494149;
        }
        return 2131494148;
    }

    @Override
    public final int getAutomaticPageLayoutId() {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            return 2131494151;
        } else {
            return 2131494150;
        }
    }

    @Override
    public final int getProductLayoutId(boolean isLargeCard) {
        // Foldable full-screen mode is checked only when the width is not above the medium
        // threshold. Wider screens choose by card size alone.
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            if (isLargeCard) {
                return 2131494153;
            } else {
                return 2131494154;
            }
        } else if (SystemInfoUtils.isFoldableFullScreenMode(getContext())) {
            return 2131494155;
        } else {
            return 2131494152;
        }
    }

    @Override
    public final int getInsuranceLayoutId(boolean isLargeCard) {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext()) && isLargeCard) {
            return 2131494157;
        } else {
            return 2131494156;
        }
    }

    @Override
    public final int getBannerLayoutId(boolean isLargeCard) {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext()) && isLargeCard) {
            return 2131494164;
        } else {
            return 2131494163;
        }
    }

    @Override
    public final int getFlashSaleLayoutId() {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            return 2131494166;
        } else {
            return 2131494165;
        }
    }

    @Override
    public final int getAccessoryLayoutId(boolean isLargeCard) {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext()) && isLargeCard) {
            return 2131494161;
        } else {
            return 2131494158;
        }
    }
}
