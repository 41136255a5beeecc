/*
 * Rounded banner image that sizes itself and loads a device-appropriate picture. It does this when
 * attached, before every measure pass, and on configuration changes; all three hooks call
 * updateBannerSize. Every path sets full width. Tablets get the dp109 height and the big image in
 * landscape, or dp66_5 and the middle image in portrait. Other devices get dp66_5, with the middle
 * image on a foldable's main screen and the small image otherwise.
 */
package com.vivo.space.branotro.ui.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import app.image.ForumImageLoader;

import app.device.SystemInfoUtils;

public class BranotroFixBannerView extends RadiusImageView {
    public BranotroFixBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BranotroFixBannerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private void updateBannerSize(Configuration configuration) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // With no layout params yet (the view is not in a parent), nothing is resized or loaded.
        // The attach and measure hooks call again later.
        if (layoutParams == null) {
            return;
        }
        // 2 is Configuration.ORIENTATION_LANDSCAPE.
        boolean z = configuration.orientation == 2;
        if (SystemInfoUtils.isTabletDevice()) {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
            layoutParams.width = -1;
            // Example: a tablet in landscape gets the dp109 height. In portrait it gets dp66_5,
            // the same height as a phone.
            layoutParams.height = getContext().getResources().getDimensionPixelSize(z ? R.dimen.dp109 : R.dimen.dp66_5);
            if (z) {
                ForumImageLoader.getInstance().displayImage(getContext(), "https://files.example/client/file/get/ew_value_send_repair_banner_big_v2", this, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                return;
            } else {
                ForumImageLoader.getInstance().displayImage(getContext(), "https://files.example/client/file/get/ew_value_send_repair_banner_middle_v2", this, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                return;
            }
        }
        // Params are edited in place without setLayoutParams. The new values take effect because
        // onMeasure runs this before measuring.
        layoutParams.width = -1;
        layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp66_5);
        // Only a foldable whose configuration reports the main (large) screen gets the middle
        // image. A folded or ordinary phone gets the small one.
        if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreenByConfig(configuration)) {
            ForumImageLoader.getInstance().displayImage(getContext(), "https://files.example/client/file/get/ew_value_send_repair_banner_middle_v2", this, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
        } else {
            ForumImageLoader.getInstance().displayImage(getContext(), "https://files.example/client/file/get/ew_value_send_repair_banner_small_v2", this, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads the current resource configuration, since no configuration callback has delivered
        // one at attach time.
        updateBannerSize(getContext().getResources().getConfiguration());
    }

    @Override
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateBannerSize(configuration);
    }

    @Override // android.widget.ImageView, android.view.View
    protected final void onMeasure(int i, int i2) {
        // Runs before super.onMeasure so the new size is in the params being measured. The image
        // load is issued again on every measure pass.
        updateBannerSize(getContext().getResources().getConfiguration());
        super.onMeasure(i, i2);
    }
}
