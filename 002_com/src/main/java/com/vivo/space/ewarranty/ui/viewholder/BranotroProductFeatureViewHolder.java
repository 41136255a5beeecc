/*
 * Renders one product-feature card in a recycler list. bindData takes a ProductFeatureInfo and
 * uses its type code to show one of four feature sections. It then sets the shared feature text
 * and loads two images: one into the shared advantage image and one into the image inside the
 * section it just showed. Finally, the topDivider flag chooses between a spacer and the title row.
 * Views are looked up once in the constructor and reused across binds, so each bind resets the
 * visibilities it relies on rather than trusting the recycled state.
 */
package com.vivo.space.ewarranty.ui.viewholder;

import com.vivo.space.ewarranty.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.imageloader.CoreGlideOption;
import com.vivo.space.core.imageloader.ImageUrls;
import imageloader.ImageLoader;

public class BranotroProductFeatureViewHolder extends SmartRecyclerViewBaseViewHolder {

    /**
     * Pairs this holder class with its layout and with ProductFeatureInfo, the data class its bind
     * accepts.
     */
    public static final ViewHolderFactory TYPE = new DefaultViewHolderFactory(BranotroProductFeatureViewHolder.class,
            R.layout.space_branotro_child_protect_product_feature,
            BranotroProductFeatureViewHolder.ProductFeatureInfo.class);

    /**
     * Plain data object filled by the caller through setters. type selects the feature section and
     * topDivider selects spacer versus title row. They default to 0 and false, and 0 matches none
     * of the cases in bindData.
     */
    public static class ProductFeatureInfo {
        private int type;
        private boolean topDivider;

        public int getType() {
            return type;
        }

        public boolean getTopDivider() {
            return topDivider;
        }

        public void setType(final int type) {
            this.type = type;
        }

        public void setTopDivider(final boolean topDivider) {
            this.topDivider = topDivider;
        }
    }

    /**
     * Looked up once in the constructor. The four LinearLayouts below are alternative sections, of
     * which a known type shows exactly one, while featureText and advantageImage are shared by all
     * of them.
     */
    private Space topDivider;
    private LinearLayout titleLayout;
    private LinearLayout screenLayout;
    private LinearLayout delayLayout;
    private LinearLayout backScreenLayout;
    private LinearLayout careServiceLayout;
    private TextView featureText;
    private ImageView advantageImage;
    private ImageView screenImage;
    private ImageView delayImage;
    private ImageView backScreenImage;
    private ImageView careServiceImage;

    public BranotroProductFeatureViewHolder(final View itemView) {
        super(itemView);
        topDivider = itemView.findViewById(R.id.top_divide);
        titleLayout = itemView.findViewById(R.id.text_title);
        screenLayout = itemView.findViewById(R.id.screen_layout);
        delayLayout = itemView.findViewById(R.id.delay);
        backScreenLayout = itemView.findViewById(R.id.back_screen);
        careServiceLayout = itemView.findViewById(R.id.vivo_care);
        featureText = itemView.findViewById(R.id.product_feature_text5);
        advantageImage = itemView.findViewById(R.id.product_feature_advantage_img);
        screenImage = itemView.findViewById(R.id.screen_product_features_pic_one);
        delayImage = itemView.findViewById(R.id.delay_product_features_pic_one);
        backScreenImage = itemView.findViewById(R.id.back_screen_product_features_pic_one);
        careServiceImage = itemView.findViewById(R.id.vivo_care_product_features_pic_one);
    }

    @Override
    public void bindData(final Object object, final int position) {
        // Any other object, including null, is ignored and leaves the views exactly as the
        // previous bind left them.
        if (!(object instanceof BranotroProductFeatureViewHolder.ProductFeatureInfo)) {
            return;
        }
        final BranotroProductFeatureViewHolder.ProductFeatureInfo info =
                (BranotroProductFeatureViewHolder.ProductFeatureInfo) object;
        // 10001 screen, 10002 delay, 10003 back screen, 20002 care service
        switch (info.getType()) {
            // Each case sets all four section visibilities, not only the one it shows, because a
            // recycled holder may still have another section visible from an earlier item.
            case 10001:
                screenLayout.setVisibility(View.VISIBLE);
                delayLayout.setVisibility(View.GONE);
                backScreenLayout.setVisibility(View.GONE);
                careServiceLayout.setVisibility(View.GONE);
                featureText.setText(context.getResources()
                        .getString(R.string.space_branotro_screen_product_features_text5));
                // The advantage image always goes into the view shared by every section, while the
                // second load targets the image inside the section just made visible.
                ImageLoader.getInstance().loadImage(context, ImageUrls.SCREEN_ADVANTAGE_IMAGE_URL, advantageImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                ImageLoader.getInstance().loadImage(context, ImageUrls.SCREEN_FEATURE_IMAGE_URL, screenImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                break;
            case 10002:
                screenLayout.setVisibility(View.GONE);
                delayLayout.setVisibility(View.VISIBLE);
                backScreenLayout.setVisibility(View.GONE);
                careServiceLayout.setVisibility(View.GONE);
                featureText.setText(context.getResources()
                        .getString(R.string.space_branotro_delay_product_features_text4));
                ImageLoader.getInstance().loadImage(context, ImageUrls.DELAY_ADVANTAGE_IMAGE_URL, advantageImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                ImageLoader.getInstance().loadImage(context, ImageUrls.DELAY_FEATURE_IMAGE_URL, delayImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                break;
            case 10003:
                screenLayout.setVisibility(View.GONE);
                delayLayout.setVisibility(View.GONE);
                backScreenLayout.setVisibility(View.VISIBLE);
                careServiceLayout.setVisibility(View.GONE);
                featureText.setText(context.getResources()
                        .getString(R.string.space_branotro_back_screen_product_features_text4));
                ImageLoader.getInstance().loadImage(context, ImageUrls.BACK_SCREEN_ADVANTAGE_IMAGE_URL, advantageImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                ImageLoader.getInstance().loadImage(context, ImageUrls.BACK_SCREEN_FEATURE_IMAGE_URL, backScreenImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                break;
            case 20002:
                screenLayout.setVisibility(View.GONE);
                delayLayout.setVisibility(View.GONE);
                backScreenLayout.setVisibility(View.GONE);
                careServiceLayout.setVisibility(View.VISIBLE);
                featureText.setText(context.getResources()
                        .getString(R.string.space_branotro_vivo_care_product_features_text4));
                ImageLoader.getInstance().loadImage(context, ImageUrls.CARE_SERVICE_ADVANTAGE_IMAGE_URL, advantageImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                ImageLoader.getInstance().loadImage(context, ImageUrls.CARE_SERVICE_FEATURE_IMAGE_URL, careServiceImage,
                        CoreGlideOption.OPTION.CORE_PRELOAD_IMAGE_OPTIONS);
                break;
            // An unknown type, such as the default 0, changes no section, text or image, so
            // whatever the recycled view last displayed stays. The divider logic below still runs.
            default:
                break;
        }

        // Exactly one of spacer and title row is shown: true shows the spacer and hides the title,
        // false does the reverse. Both are set each time for the same recycling reason as the
        // sections.
        if (info.getTopDivider()) {
            titleLayout.setVisibility(View.GONE);
            topDivider.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.GONE);
        }
    }
}
