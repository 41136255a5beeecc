/*
 * Builds the care feature card for a RecyclerView list and keeps it up to date. onCreateViewHolder
 * inflates the layout, stores the context and three views in fields, and starts loading both
 * images at once. refreshContent later reads those same fields to reload the images and rewrite
 * the feature text. It must therefore run after onCreateViewHolder on the same instance. Before
 * that, every view is null and each step is skipped.
 */
package com.vivo.space.branotro.ui.delegate.feature;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.imageloader.ComponentGlideOption;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.image.ForumImageLoader;
import app.dimen.ResourceUtils;

/**
 * Care feature section with an advantage image, a define image, and a feature text whose wording
 * depends on isExpanded().
 */
public final class ProductFeatureCareDelegate extends ProductFeatureDelegate {
    /**
     * These fields stay null until onCreateViewHolder fills them, which is why refreshContent
     * checks each one before using it.
     */
    private ImageView defineImage;
    private TextView featureText;
    private ImageView advantageImage;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // The context is stored first so that refreshContent, which takes no context argument, can
        // read it back later.
        setDelegateContext(context);
        // attachToRoot is false, so the view comes back unattached and the RecyclerView adds it
        // itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_product_feature_care, parent, false);
        this.defineImage = (ImageView) inflate.findViewById(R.id.new_vivo_care_product_features_pic_one);
        this.advantageImage = (ImageView) inflate.findViewById(R.id.product_feature_advantage_img);
        this.featureText = (TextView) inflate.findViewById(R.id.new_vivo_caretext4);
        // The advantage image has a dark and a light variant, picked by isContextNightMode. The
        // define image on the next line has a single variant.
        ForumImageLoader.getInstance().displayImage(context, LibExtendHelper.isContextNightMode(context) ? "https://eden.vivo.com.cn/client/file/get/ew_new_vivocare_advantage_dark" : "https://eden.vivo.com.cn/client/file/get/ew_new_vivocare_advantage", this.advantageImage, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
        ForumImageLoader.getInstance().displayImage(context, "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_define", this.defineImage, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
        return new ProductFeatureDelegate.ViewHolder(inflate);
    }

    @Override
    public final void refreshContent() {
        // With no stored context both image loads are skipped, but the text step below still runs.
        Context context = getDelegateContext();
        if (context != null) {
            ImageView imageView = this.advantageImage;
            if (imageView != null) {
                int defaultMode = LibExtendHelper.MODE_DEFAULT;
                // On refresh, the advantage variant is chosen by
                // androidx.collection.e_2.c(context), not by the isContextNightMode call used at
                // creation.
                ForumImageLoader.getInstance().displayImage(context, androidx.collection.e_2.c(context) ? "https://eden.vivo.com.cn/client/file/get/ew_new_vivocare_advantage_dark" : "https://eden.vivo.com.cn/client/file/get/ew_new_vivocare_advantage", imageView, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
            ImageView imageView2 = this.defineImage;
            if (imageView2 != null) {
                ForumImageLoader.getInstance().displayImage(context, "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_define", imageView2, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
        }
        // The featureText string is rewritten on every refresh, so a change in isExpanded() shows
        // up on the next refreshContent.
        if (isExpanded()) {
            TextView textView = this.featureText;
            if (textView != null) {
                // The expanded state gets the "_new" string. The early return keeps the collapsed
                // string below from overwriting it.
                textView.setText(ResourceUtils.getString2(R.string.space_branotro_new_vivo_care_product_features_text3_new));
                return;
            }
            return;
        }
        TextView textView2 = this.featureText;
        if (textView2 != null) {
            textView2.setText(ResourceUtils.getString2(R.string.space_branotro_new_vivo_care_product_features_text3));
        }
    }
}
