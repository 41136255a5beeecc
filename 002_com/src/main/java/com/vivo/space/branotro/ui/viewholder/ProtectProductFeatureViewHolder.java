/*
 * Fills the product feature section of a protection detail list by showing one of six feature
 * layouts chosen by the model's service code. For the chosen code it sets the matching feature
 * text and loads an advantage image (with a dark variant in dark mode) plus a feature image into
 * that layout's image view. Every bind then reapplies the grey content background for the current
 * theme. It also shows either the title row or a top spacer, depending on the model's top-divide
 * flag.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.imageloader.BranotroGlideOption;

import constants.BannerUrls;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.DarkModeUtils;

/**
 * Bound through `TYPE` to `ProtectProductFeatureModel` items; in the tab holder, the model's
 * top-divide flag is set from the buy state.
 */
public class ProtectProductFeatureViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory TYPE =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
            ProtectProductFeatureViewHolder.class, R.layout.space_branotro_protect_product_feature,
            ProtectProductFeatureModel.class);
    /**
     * A `Space` that takes the title row's place when the model asks for a top divide.
     */
    private Space topDivider;
    private LinearLayout titleLayout;
    /**
     * One container per supported service code; at most one is made visible on each bind by the
     * switch below.
     */
    private LinearLayout screenLayout;
    private LinearLayout delayLayout;
    private LinearLayout backScreenLayout;
    private LinearLayout careLayout;
    private LinearLayout newCareLayout;
    private LinearLayout batteryLayout;
    private LinearLayout contentLayout;
    /**
     * Shared by all codes: every case overwrites this text and the advantage image, so only the
     * per-layout feature image differs in which view it uses.
     */
    private TextView featureText;
    private ImageView advantageImage;
    private ImageView screenImage;
    private ImageView delayImage;
    private ImageView backScreenImage;
    private ImageView careImage;
    private ImageView newCareImage;
    private ImageView batteryImage;

    /**
     * All views are looked up once here and reused across binds, because the holder is recycled.
     */
    public ProtectProductFeatureViewHolder(View itemView) {
        super(itemView);
        topDivider = itemView.findViewById(R.id.top_divide);
        titleLayout = itemView.findViewById(R.id.text_title);
        screenLayout = itemView.findViewById(R.id.screen_layout);
        delayLayout = itemView.findViewById(R.id.delay);
        backScreenLayout = itemView.findViewById(R.id.back_screen);
        careLayout = itemView.findViewById(R.id.vivo_care);
        newCareLayout = itemView.findViewById(R.id.new_vivo_care);
        batteryLayout = itemView.findViewById(R.id.battery_layout);
        contentLayout = itemView.findViewById(R.id.content_ll);

        featureText = itemView.findViewById(R.id.product_feature_text5);
        advantageImage = itemView.findViewById(R.id.product_feature_advantage_img);
        screenImage = itemView.findViewById(R.id.screen_product_features_pic_one);
        delayImage = itemView.findViewById(R.id.delay_product_features_pic_one);
        backScreenImage = itemView.findViewById(R.id.back_screen_product_features_pic_one);
        careImage = itemView.findViewById(R.id.vivo_care_product_features_pic_one);
        newCareImage = itemView.findViewById(R.id.new_vivo_care_product_features_pic_one);
        batteryImage = itemView.findViewById(R.id.battery_product_features_pic_one);
    }

    @Override
    public void bindData(Object data, int position) {
        ProtectProductFeatureModel model = null;
        // Data of another type returns before any view changes, so a recycled holder keeps what it
        // last showed.
        if (!(data instanceof ProtectProductFeatureModel)) {
            return;
        }
        model = (ProtectProductFeatureModel) data;
        int codeType = model.getCodeType();
        androidx.compose.ui.draw.a_2.d("codeType: ", codeType, "ProtectProductFeatureViewHolder");
        // Each case sets all six layouts explicitly so a recycled holder never keeps another
        // code's layout. For example, a holder bound to 10001 and then to 10002 hides the screen
        // layout and shows the delay layout.
        switch (codeType) {
            // screen
            case 10001:
                screenLayout.setVisibility(View.VISIBLE);
                delayLayout.setVisibility(View.GONE);
                backScreenLayout.setVisibility(View.GONE);
                careLayout.setVisibility(View.GONE);
                newCareLayout.setVisibility(View.GONE);
                batteryLayout.setVisibility(View.GONE);
                featureText.setText(context.getResources().getString(
                        R.string.space_branotro_screen_product_features_text5));
                // Dark mode picks the dark banner. The screen case has dark variants for both
                // images; the other cases have one only for the advantage image.
                ImageLoader.getInstance().loadImage(context,
                        (DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.SCREEN_ADVANTAGE_IMG_DARK : BannerUrls.SCREEN_ADVANTAGE_IMG),
                        advantageImage, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                ImageLoader.getInstance().loadImage(context,
                        (DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.SCREEN_FEATURE_IMG_DARK : BannerUrls.SCREEN_FEATURE_IMG),
                        screenImage, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                break;
            // back screen
            case 10003:
                screenLayout.setVisibility(View.GONE);
                delayLayout.setVisibility(View.GONE);
                backScreenLayout.setVisibility(View.VISIBLE);
                careLayout.setVisibility(View.GONE);
                newCareLayout.setVisibility(View.GONE);
                batteryLayout.setVisibility(View.GONE);
                featureText.setText(context.getResources().getString(
                        R.string.space_branotro_back_screen_product_features_text4));
                ImageLoader.getInstance().loadImage(context,
                        (DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.BACK_SCREEN_ADVANTAGE_IMG_DARK : BannerUrls.BACK_SCREEN_ADVANTAGE_IMG),
                        advantageImage, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                // The back-screen feature image uses a single URL in both themes.
                ImageLoader.getInstance().loadImage(context, BannerUrls.BACK_SCREEN_FEATURE_IMG, backScreenImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                break;
            // care
            case 20002:
                screenLayout.setVisibility(View.GONE);
                delayLayout.setVisibility(View.GONE);
                backScreenLayout.setVisibility(View.GONE);
                newCareLayout.setVisibility(View.GONE);
                batteryLayout.setVisibility(View.GONE);
                careLayout.setVisibility(View.VISIBLE);
                featureText.setText(context.getResources().getString(
                        R.string.space_branotro_vivo_care_product_features_text4));
                ImageLoader.getInstance().loadImage(context,
                        (DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.CARE_ADVANTAGE_IMG_DARK : BannerUrls.CARE_ADVANTAGE_IMG),
                        advantageImage, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                ImageLoader.getInstance().loadImage(context, BannerUrls.CARE_FEATURE_IMG, careImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                break;
            // new care
            case 20003:
                screenLayout.setVisibility(View.GONE);
                delayLayout.setVisibility(View.GONE);
                backScreenLayout.setVisibility(View.GONE);
                careLayout.setVisibility(View.GONE);
                batteryLayout.setVisibility(View.GONE);
                newCareLayout.setVisibility(View.VISIBLE);
                featureText.setText(context.getResources().getString(
                        R.string.space_branotro_new_vivo_care_product_features_text4));
                ImageLoader.getInstance().loadImage(context,
                        (DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.NEW_CARE_ADVANTAGE_IMG_DARK : BannerUrls.NEW_CARE_ADVANTAGE_IMG),
                        advantageImage, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                ImageLoader.getInstance().loadImage(context, BannerUrls.NEW_CARE_FEATURE_IMG, newCareImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                break;
            // delay
            case 10002:
                screenLayout.setVisibility(View.GONE);
                delayLayout.setVisibility(View.VISIBLE);
                backScreenLayout.setVisibility(View.GONE);
                careLayout.setVisibility(View.GONE);
                newCareLayout.setVisibility(View.GONE);
                batteryLayout.setVisibility(View.GONE);
                featureText.setText(context.getResources().getString(
                        R.string.space_branotro_delay_product_features_text4));
                ImageLoader.getInstance().loadImage(context,
                        (DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.DELAY_ADVANTAGE_IMG_DARK : BannerUrls.DELAY_ADVANTAGE_IMG),
                        advantageImage, CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                ImageLoader.getInstance().loadImage(context, BannerUrls.DELAY_FEATURE_IMG, delayImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                break;
            // battery
            case 10007:
                screenLayout.setVisibility(View.GONE);
                delayLayout.setVisibility(View.GONE);
                backScreenLayout.setVisibility(View.GONE);
                careLayout.setVisibility(View.GONE);
                newCareLayout.setVisibility(View.GONE);
                batteryLayout.setVisibility(View.VISIBLE);
                featureText.setText(context.getResources().getString(
                        R.string.space_branotro_battery_product_features_text4));
                // Unlike the other cases, battery loads both images with the branotro
                // repair-banner options instead of the core preload options.
                ImageLoader.getInstance().loadImage(context,
                        (DarkModeUtils.isDarkMode(getContext()) ? BannerUrls.BATTERY_ADVANTAGE_IMG_DARK : BannerUrls.BATTERY_ADVANTAGE_IMG),
                        advantageImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                ImageLoader.getInstance().loadImage(context, BannerUrls.BATTERY_FEATURE_IMG, batteryImage,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
                break;
            // An unknown code, including the model default of 0, changes no visibility, text or
            // image, leaving the layout defaults or the previous bind's state.
            default:
                break;
        }
        // The background is reset on every bind, so a theme change shows after the next rebind; a
        // missing content view is simply skipped.
        if (contentLayout != null) {
            if (DarkModeUtils.isDarkMode(this.getContext())) {
                contentLayout.setBackground(ContextCompat.getDrawable(this.getContext(),
                        R.drawable.space_branotro_renew_grey_bg_dark));
            } else {
                contentLayout.setBackground(ContextCompat.getDrawable(this.getContext(),
                        R.drawable.space_branotro_renew_grey_bg));
            }
        }
        // The flag toggles exactly one of the two views: true hides the title and shows the
        // spacer, false does the reverse.
        boolean isTopDivide = model.getIsTopDivide();
        if (isTopDivide) {
            titleLayout.setVisibility(View.GONE);
            topDivider.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Carries the two inputs read by `bindData`; `codeType` defaults to 0, which matches no case
     * in the switch.
     */
    public static final class ProtectProductFeatureModel {
        private boolean isTopDivide;
        private int codeType;

        public boolean getIsTopDivide() {
            return isTopDivide;
        }

        public void setIsTopDivide(boolean isTopDivide) {
            this.isTopDivide = isTopDivide;
        }

        public int getCodeType() {
            return codeType;
        }

        public void setCodeType(int codeType) {
            this.codeType = codeType;
        }
    }
}
