/*
 * Click listener that passes each click to one of two views, chosen by the type code fixed at
 * construction. The untyped target is cast to the class that type expects.
 */
package com.vivo.space.forum.utils;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.widget.newproduct.NewProductCoverHorNoProductLayout;

public final class ClickDispatchListener implements View.OnClickListener {

    /**
     * 0 selects a LivePhotoCoverView target; 1 and any other value select a
     * NewProductCoverHorNoProductLayout.
     */
    private final int type;
    private final ViewGroup target;

    public ClickDispatchListener(ViewGroup target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Type and target must agree, because a mismatched cast throws ClassCastException.
        switch (type) {
            case 0:
                LivePhotoCoverView livePhotoCoverView = (LivePhotoCoverView) target;
                LivePhotoCoverView.onVolumeIconClick(livePhotoCoverView);
                break;
            case 1:
            default:
                NewProductCoverHorNoProductLayout noProductLayout = (NewProductCoverHorNoProductLayout) target;
                noProductLayout.handleBannerClick();
                break;
        }
    }
}
