/*
 * Progress bar that takes its indeterminate drawable and interpolator from CompatStyle, applied
 * after super has read the XML attributes. It also always sets a minimum width and height from
 * c_2.v with 20f.
 */
package com.vivo.frameworksupportLib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import support.base.ui.compat.style.CompatStyle;

import com.alibaba.android.arouter.d.c_2;

public class CompatProgressBar extends ProgressBar {
    public CompatProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyCompatStyle(context);
    }

    public CompatProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCompatStyle(context);

    }

    private void applyCompatStyle(Context ctx) {

        int barId = CompatStyle.getInstance(ctx).getProgressDrawableId();
        // A zero id skips that override and keeps the drawable from the attributes. The minimum
        // size below is applied either way.
        if (barId != 0) {
            final Resources resources = ctx.getResources();
            setIndeterminateDrawable(resources.getDrawable(barId));
        }

        setMinimumHeight(c_2.v(ctx, 20.0f));
        setMinimumWidth(c_2.v(ctx, 20.0f));

        int rId = CompatStyle.getInstance(ctx).getProgressInterpolatorId();
        // The interpolator is replaced only when the style names one.
        if (rId != 0) {
            setInterpolator(ctx, rId);
        }
    }
}
