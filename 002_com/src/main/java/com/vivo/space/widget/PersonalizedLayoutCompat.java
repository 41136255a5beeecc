/*
 * Chooses card layouts by screen width. Above 1584, the same threshold inflateProductView uses,
 * each method returns a wide variant; otherwise it returns the default layout. Every method casts
 * the context to Activity to read the width.
 */
package com.vivo.space.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.ScreenUtils;

import device.DeviceUtils;

public class PersonalizedLayoutCompat extends PersonalizedLayout {


    public PersonalizedLayoutCompat(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalizedLayoutCompat(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final int getProductLayoutId(boolean isBigItem) {
        int layoutId = 2131493966;
        if (ScreenUtils.getScreenWidth((Activity) getContext()) > 1584) {
            layoutId = isBigItem ? 2131493967: 2131493968;
        } else if (DeviceUtils.isCompactDevice() && DeviceUtils.isCompactModeEnabled()) {
            layoutId = 2131493969;
        }
        return layoutId;
    }

    @Override
    public final int getCommunityLayoutId() {
        int layoutId = 2131493962;
        if (ScreenUtils.getScreenWidth((Activity) getContext()) > 1584) {
            layoutId = 2131493963;
        }
        return layoutId;
    }

    @Override
    public final int getBannerLayoutId() {
        int layoutId = 2131493974;
        if (ScreenUtils.getScreenWidth((Activity) getContext()) > 1584) {
            layoutId = 2131493975;
        }
        return layoutId;
    }

    @Override
    public final int getRecomLayoutId() {
        int layoutId = 2131493964;
        if (ScreenUtils.getScreenWidth((Activity) getContext()) > 1584) {
            layoutId = 2131493965;
        }
        return layoutId;
    }

    @Override
    public final int getSmallLayoutId() {
        int layoutId = 2131493972;
        if (ScreenUtils.getScreenWidth((Activity) getContext()) > 1584) {
            layoutId = 2131493973;
        }
        return layoutId;
    }
}
