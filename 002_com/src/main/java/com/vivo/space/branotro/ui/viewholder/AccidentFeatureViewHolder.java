/*
 * Shows the accident product feature section: six images plus either a title row or a spacer.
 * bindData sets the two container backgrounds by theme and shows the title or the spacer from
 * FeatureInfo's flag. It then loads six constant image URLs: four depend on theme alone, and two
 * also depend on screen width. The width test compares DeviceUtils.getScreenWidth() with the dp528
 * dimension in pixels. Above it, the wide images are used and the sixth image is narrowed and
 * centred.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.branotro.R;

import constants.BannerUrls;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.DarkModeUtils;
import device.DeviceUtils;

/**
 * @Description : 意外保产品详情内容
 **/
public class AccidentFeatureViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Built from this holder class, its feature layout and FeatureInfo, the model type bindData
     * acts on.
     */
    public static final DefaultViewHolderFactory VIEW_TYPE = new DefaultViewHolderFactory(
            AccidentFeatureViewHolder.class, R.layout.space_branotro_accident_product_feature,
            FeatureInfo.class);

    private ImageView featurePic1;
    private ImageView featurePic2;
    private ImageView featurePic3;
    private ImageView featurePic4;
    private ImageView featurePic5;
    private ImageView featurePic6;
    /**
     * Both containers are null-checked before use, so a layout lacking either of them still binds.
     */
    private LinearLayout productFeatureLayout;
    private RelativeLayout productFeatureRelativeLayout;
    private Space topDivide;
    private LinearLayout textTitle;

    public AccidentFeatureViewHolder(View itemView) {
        super(itemView);
        topDivide = itemView.findViewById(R.id.top_divide);
        textTitle = itemView.findViewById(R.id.text_title);
        featurePic1 = itemView.findViewById(R.id.product_feature_pic1);
        featurePic2 = itemView.findViewById(R.id.product_feature_pic2);
        featurePic3 = itemView.findViewById(R.id.product_feature_pic3);
        featurePic4 = itemView.findViewById(R.id.product_feature_pic4);
        featurePic5 = itemView.findViewById(R.id.product_feature_pic5);
        featurePic6 = itemView.findViewById(R.id.product_feature_pic6);
        productFeatureLayout = itemView.findViewById(R.id.product_feature_layout);
        productFeatureRelativeLayout = itemView.findViewById(R.id.product_feature_layout1);
    }

    @Override
    public final void bindData(Object model, int position) {
        if (!(model instanceof FeatureInfo)) {
            return;
        }
        // The background is picked again on every bind, so it follows the dark mode state at bind
        // time.
        if (productFeatureLayout != null) {
            productFeatureLayout.setBackground(ContextCompat.getDrawable(getContext(), DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_renew_grey_bg_dark : R.drawable.space_branotro_renew_grey_bg));
        }
        if (productFeatureRelativeLayout != null) {
            productFeatureRelativeLayout.setBackground(ContextCompat.getDrawable(getContext(), DarkModeUtils.isDarkMode(getContext()) ? R.drawable.space_branotro_renew_grey_bg_dark : R.drawable.space_branotro_renew_grey_bg));
        }
        FeatureInfo info = (FeatureInfo) model;
        // true hides the title and shows the spacer. false, the FeatureInfo default, shows the
        // title and hides the spacer.
        if (info.getShowDivider()) {
            textTitle.setVisibility(View.GONE);
            topDivide.setVisibility(View.VISIBLE);
        } else {
            textTitle.setVisibility(View.VISIBLE);
            topDivide.setVisibility(View.GONE);
        }

        // Pictures 1 to 4 depend only on theme.
        ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_FEATURE_PIC1_DARK : BannerUrls.ACCIDENT_FEATURE_PIC1, featurePic1, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_FEATURE_PIC2_DARK : BannerUrls.ACCIDENT_FEATURE_PIC2, featurePic2, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_FEATURE_PIC3_DARK : BannerUrls.ACCIDENT_FEATURE_PIC3, featurePic3, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        ImageLoader.getInstance().loadImage(context, DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_FEATURE_PIC4_DARK : BannerUrls.ACCIDENT_FEATURE_PIC4, featurePic4, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        // For picture 5, width picks wide or normal and theme then picks the light or dark
        // variant. For example, if dp528 resolves to 1584 px on a 1080 px wide screen, the test
        // fails and the normal image is used.
        ImageLoader.getInstance().loadImage(context, (DeviceUtils.getScreenWidth() > getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) ? (DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_FEATURE_PIC5_WIDE_DARK : BannerUrls.ACCIDENT_FEATURE_PIC5_WIDE) : (DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_FEATURE_PIC5_DARK : BannerUrls.ACCIDENT_FEATURE_PIC5), featurePic5, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
        // The URL is worked out here with the same width test, but the load waits until the width
        // below has been applied to the view.
        String pic6Url = (DeviceUtils.getScreenWidth() > getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) ? (DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_FEATURE_PIC6_WIDE_DARK : BannerUrls.ACCIDENT_FEATURE_PIC6_WIDE) : (DarkModeUtils.isDarkMode(context) ? BannerUrls.ACCIDENT_FEATURE_PIC6_DARK : BannerUrls.ACCIDENT_FEATURE_PIC6);
        if (DeviceUtils.getScreenWidth() > context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp528)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) featurePic6.getLayoutParams();
            // On a wide screen, picture 6 takes the dp282 width and is centred in its parent.
            layoutParams.width = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp282);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            featurePic6.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) featurePic6.getLayoutParams();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so on a narrower screen picture 6 spans
            // its parent's width.
            layoutParams.width = -1;
            featurePic6.setLayoutParams(layoutParams);
        }
        ImageLoader.getInstance().loadImage(context, pic6Url, featurePic6, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
    }

    /**
     * Model for the feature section; its one flag picks between the title row and the spacer.
     */
    public static final class FeatureInfo {
        private boolean showDivider;

        public final boolean getShowDivider() {
            return showDivider;
        }

        /**
         * showDivider starts false, so the title row shows unless setShowDivider(true) is called.
         */
        public FeatureInfo() {
        }

        public final void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }
    }
}
