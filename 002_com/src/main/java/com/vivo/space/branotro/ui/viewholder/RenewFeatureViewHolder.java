/*
 * Shows a themed feature block in the renewal list. bindData picks a light or dark grey background
 * and three feature pictures from the current night-mode setting, and FeatureState decides whether
 * the block opens with a spacer or a title row. The TYPE factory ties the layout to FeatureState
 * so the list adapter can route that data here.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.branotro.R;

import com.vivo.space.lib.utils.ThemeUtils;
import imageloader.ImageLoader;
import constants.BannerUrls;

/**
 * 续保功能
 */
public class RenewFeatureViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Registers this holder with the space_branotro_renew_product_feature layout and with
     * FeatureState as the data type it binds.
     */
    public final static DefaultViewHolderFactory TYPE = new DefaultViewHolderFactory(
            RenewFeatureViewHolder.class, R.layout.space_branotro_renew_product_feature,
            FeatureState.class);

    /**
     * Shown instead of the title when FeatureState asks for a top divider; bindData toggles the
     * two as a pair in both branches.
     */
    private Space topDivide;
    private LinearLayout titleLayout;
    private ImageView pic1;
    private ImageView pic2;
    private ImageView pic3;

    private LinearLayout featureLayout;

    public RenewFeatureViewHolder(@NonNull final View view) {
        super(view);
        topDivide = view.findViewById(R.id.top_divide);
        titleLayout = view.findViewById(R.id.text_title);
        pic1 = view.findViewById(R.id.product_feature_pic1);
        pic2 = view.findViewById(R.id.product_feature_pic2);
        pic3 = view.findViewById(R.id.product_feature_pic3);
        featureLayout = view.findViewById(R.id.product_feature_layout);
    }

    @Override
    public final void bindData(@NonNull Object data, int position) {
        // Any other data type leaves the views as an earlier bind set them.
        if (!(data instanceof FeatureState)) {
            return;
        }
        // The background is set again on every bind, so a recycled holder follows the theme in
        // force at bind time, not at creation.
        if (featureLayout != null) {
            featureLayout.setBackground(ContextCompat.getDrawable(getContext(),
                    ThemeUtils.isNightMode(getContext())
                            ? R.drawable.space_branotro_renew_grey_bg_dark
                            : R.drawable.space_branotro_renew_grey_bg));
        }
        // True gives title GONE and spacer VISIBLE, false the reverse, so exactly one of the two
        // takes space.
        if (((FeatureState) data).getShowTopDivide()) {
            titleLayout.setVisibility(View.GONE);
            topDivide.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            topDivide.setVisibility(View.GONE);
        }

        // Each picture has a light and a dark URL; night mode is checked again for each call and
        // picks the dark one when it is on.
        ImageLoader.getInstance().loadImage(context, ThemeUtils.isNightMode(context) ? BannerUrls.RENEW_FEATURE_PIC1_DARK_URL
                : BannerUrls.RENEW_FEATURE_PIC1_URL, pic1, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        ImageLoader.getInstance().loadImage(context, ThemeUtils.isNightMode(context) ? BannerUrls.RENEW_FEATURE_PIC2_DARK_URL
                : BannerUrls.RENEW_FEATURE_PIC2_URL, pic2, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        ImageLoader.getInstance().loadImage(context, ThemeUtils.isNightMode(context) ? BannerUrls.RENEW_FEATURE_PIC3_DARK_URL
                : BannerUrls.RENEW_FEATURE_PIC3_URL, pic3, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);

    }


    /**
     * Bind payload for this holder; a new instance has showTopDivide false, which shows the title
     * row.
     */
    public final static class FeatureState {
        /**
         * 为true时显示顶部间隔并隐藏标题
         */
        private boolean showTopDivide;

        public final boolean getShowTopDivide() {
            return showTopDivide;
        }

        public final void setShowTopDivide(boolean showTopDivide) {
            this.showTopDivide = showTopDivide;
        }
    }
}
