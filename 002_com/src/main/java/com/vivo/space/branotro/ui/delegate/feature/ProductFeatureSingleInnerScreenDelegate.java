/*
 * Shows a two-image feature card in the same way as the screen delegate, but with its own layout
 * and URLs. onCreateViewHolder inflates the layout and stores the context and both image views
 * without loading anything. refreshContent then fills both images from a dark or a light URL set.
 * The images stay empty until refreshContent is called after onCreateViewHolder on the same
 * instance, because it reads the fields that call sets.
 */
package com.vivo.space.branotro.ui.delegate.feature;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.imageloader.ComponentGlideOption;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.image.ForumImageLoader;

public final class ProductFeatureSingleInnerScreenDelegate extends ProductFeatureDelegate {
    private ImageView defineImage;
    private ImageView advantageImage;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // The context is stored for refreshContent, which otherwise has no way to get one.
        setDelegateContext(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_feature_single_inner_screen, parent, false);
        // If the layout lacks either id, the field stays null, and that image is skipped in every
        // refresh.
        this.defineImage = inflate.findViewById(R.id.screen_product_features_pic_one);
        this.advantageImage = inflate.findViewById(R.id.product_feature_advantage_img);
        // No image load starts at creation time. The caller has to invoke refreshContent to fill
        // the card.
        return new ProductFeatureDelegate.ViewHolder(inflate);
    }

    @Override
    public final void refreshContent() {
        // The method does nothing while getDelegateContext() returns null. Each image view is null-checked
        // separately, so one absent view does not stop the other load.
        Context context = getDelegateContext();
        if (context != null) {
            int defaultMode = LibExtendHelper.MODE_DEFAULT;
            // androidx.collection.e_2.c(context) selects the dark set when true. The dark branch
            // ends with a return, so it never falls through into the light loads.
            if (androidx.collection.e_2.c(context)) {
                ImageView imageView = this.advantageImage;
                if (imageView != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://eden.vivo.com.cn/client/file/get/ew_single_inner_screen_advantage_dark", imageView, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                ImageView imageView2 = this.defineImage;
                if (imageView2 != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://eden.vivo.com.cn/client/file/get/ew_single_inner_screen_define_dark", imageView2, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                    return;
                }
                return;
            }
            // The light set is used only when the check above is false: the advantage image first,
            // then the define image.
            ImageView imageView3 = this.advantageImage;
            if (imageView3 != null) {
                ForumImageLoader.getInstance().displayImage(context, "https://eden.vivo.com.cn/client/file/get/ew_single_inner_screen_advantage", imageView3, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
            ImageView imageView4 = this.defineImage;
            if (imageView4 != null) {
                ForumImageLoader.getInstance().displayImage(context, "https://eden.vivo.com.cn/client/file/get/ew_single_inner_screen_define", imageView4, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
        }
    }
}
