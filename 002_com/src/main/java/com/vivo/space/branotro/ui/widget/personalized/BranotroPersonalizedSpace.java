/*
 * Blank spacer view whose height is fixed on tablets and otherwise left to its layout. On a
 * tablet, onMeasure forces an exact height of 16 dp in landscape and 10 dp in portrait.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import app.imageload.CrossFadeTransition;
import app.device.SystemInfoUtils;

public class BranotroPersonalizedSpace extends View {

    public BranotroPersonalizedSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BranotroPersonalizedSpace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightSpec = heightMeasureSpec;
        // Non-tablets pass the parent's height spec through unchanged. Orientation is re-read on
        // each measure, so a rotation changes the height at the next layout.
        if (SystemInfoUtils.isTabletDevice()) {
            int spaceHeight;
            boolean isLand = isLandscape();
            spaceHeight = CrossFadeTransition.dpToPx(getContext(), isLand ? 16.0F : 10.0F);
            newHeightSpec = MeasureSpec.makeMeasureSpec(spaceHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }


    private boolean isLandscape() {
        boolean isLand = getContext().getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE;
        return isLand;
    }

}
