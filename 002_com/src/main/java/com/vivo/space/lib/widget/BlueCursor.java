/*
 * A view whose height is always forced to an exact pixel size taken from a dimension resource
 * chosen by ROM version, while the width spec from the parent passes through unchanged.
 */
package com.vivo.space.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.VRomVersionUtils;
import com.vivo.space.lib.R;

import app.device.SystemInfoUtils;

public class BlueCursor extends View {
    public BlueCursor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BlueCursor(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        // The value is not used; reading it initialises SystemInfoUtils.
        int deviceState = SystemInfoUtils.DEFAULT_VALUE;
        // ROM version 14.0 or higher picks dp5 and anything lower picks dp7; the EXACTLY spec then
        // replaces whatever height the parent offered.
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(VRomVersionUtils.getMergedRomVersion(getContext()) >= 14.0f ? R.dimen.dp5 : R.dimen.dp7);
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(dimensionPixelSize, View.MeasureSpec.EXACTLY));
    }
}
