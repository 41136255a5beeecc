/*
 * Chooses layout resource ids for the personalized sections from the current screen. Whenever the
 * real screen width exceeds the medium threshold, each getter returns a "special" variant;
 * otherwise it returns a standard one. The width is read on every call, so results follow the
 * current screen rather than a cached value.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.screen.ScreenSizeUtil;
import app.device.SystemInfoUtils;


public class BranotroPersonalizedLayoutCompat extends BranotroPersonalizedLayout {
    public BranotroPersonalizedLayoutCompat(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BranotroPersonalizedLayoutCompat(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getVshopItemLayoutId() {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            return R.layout.space_branotro_personalized_vshop_item_special;
        } else {
            // hasData comes from the parent class. When it returns true on a narrow screen, the
            // card item layout is used.
            if (hasData()) {
                return R.layout.space_branotro_personalized_vshop_item_card;
            }
            else {
                return R.layout.space_branotro_personalized_vshop_item;
            }
        }
    }

    @Override
    public final int getAccessLayoutId() {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            return R.layout.space_branotro_personalized_accessory_layout_special;
        } else {
            return R.layout.space_branotro_personalized_accessory_layout;
        }
    }

    @Override
    public final int getCommunityLayoutId(boolean isLeft) {
        // Wide screens get separate big and small layouts chosen by isLeft. Narrow screens ignore
        // isLeft and pick the multi layout only when SystemInfoUtils reports both a foldable
        // device and isInMultiLandscapeApps.
        if(ScreenSizeUtil.getRealScreenWidth(getContext())> ScreenSizeUtil.getMediumScreenThreshold(getContext())){
            if(isLeft){
                return R.layout.space_branotro_personalized_common_layout_special_big;
            }
            else{
                return R.layout.space_branotro_personalized_common_layout_special_small;
            }
        } else {
            if(SystemInfoUtils.isFoldableDevice() &&
                SystemInfoUtils.isInMultiLandscapeApps()){
                return R.layout.space_branotro_personalized_common_muti_layout;
            }
            else {
                return R.layout.space_branotro_personalized_common_layout;
            }
        }

    }

    @Override
    public final int getBannerLayoutId() {
        if (ScreenSizeUtil.getRealScreenWidth(getContext()) > ScreenSizeUtil.getMediumScreenThreshold(getContext())) {
            return R.layout.space_branotro_personalized_vshop_layout_special;
        } else {
            return R.layout.space_branotro_personalized_vshop_layout;
        }}
}
