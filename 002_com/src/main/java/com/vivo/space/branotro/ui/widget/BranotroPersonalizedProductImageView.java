/*
 * Product image that, on tablets only, makes itself square: dp188 per side in landscape and dp114
 * otherwise. It recomputes on configuration changes and before every measure pass. On other
 * devices its size comes from the layout. It inherits the drawable filtering and guarded drawing
 * of BranotroNoNullDrawableImageView.
 */
package com.vivo.space.branotro.ui.widget;

import com.vivo.space.lib.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;


import app.device.SystemInfoUtils;

@SuppressLint({"AppCompatCustomView"})
public class BranotroPersonalizedProductImageView extends BranotroNoNullDrawableImageView {
    // Pixel sizes resolved once in the constructor, so later density changes do not update them.
    private int normalSize;
    private int largeSize;

    public BranotroPersonalizedProductImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BranotroPersonalizedProductImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.normalSize = context.getResources().getDimensionPixelSize(R.dimen.dp114);
        this.largeSize = context.getResources().getDimensionPixelSize(R.dimen.dp188);
    }

    private void updateSize(Configuration configuration) {
        // Non-tablet devices return without touching the params.
        if (SystemInfoUtils.isTabletDevice()) {
            boolean z = configuration.orientation == 2;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                // Example: a tablet in landscape gets dp188 by dp188, and in portrait dp114 by
                // dp114.
                layoutParams.width = z ? this.largeSize : this.normalSize;
                layoutParams.height = z ? this.largeSize : this.normalSize;
                // setLayoutParams also requests a new layout so the parent picks up the size.
                // BranotroFixBannerView, by contrast, only edits its params in place.
                setLayoutParams(layoutParams);
            }
        }
    }

    @Override // android.view.View
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateSize(configuration);
    }

    @Override // android.widget.ImageView, android.view.View
    protected final void onMeasure(int i, int i2) {
        // Reads the current resource configuration, so the size is right on the first measure
        // pass, before any change callback has fired.
        updateSize(getContext().getResources().getConfiguration());
        super.onMeasure(i, i2);
    }
}
