/*
 * A spacer view that, on tablets, forces an exact height of 16 dp in landscape and 10 dp
 * otherwise; on other devices it keeps the parent's measure spec.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.device.SystemInfoUtils;
import app.imageload.CrossFadeTransition;

public class PersonalizedSpace extends View {
    public PersonalizedSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalizedSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (SystemInfoUtils.isTabletDevice()) {
            int orientation = getContext().getResources().getConfiguration().orientation;
            // Orientation 2 is landscape.
            int height = orientation == 2 ? 16 : 10;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(CrossFadeTransition.dpToPx(getContext(), (float) height), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
