/*
 * Shows a feature card made of two images. onCreateViewHolder inflates the layout and records the
 * context and both image views, but loads nothing. refreshContent later loads both images from
 * either a dark or a light URL set. Both calls work through the stored context and view fields, so
 * the card stays blank until refreshContent runs after onCreateViewHolder on the same instance.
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

public final class ProductFeatureScreenDelegate extends ProductFeatureDelegate {
    private ImageView protectImage;
    private ImageView advantageImage;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // Kept so refreshContent, which has no context parameter, can load images later.
        setDelegateContext(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_product_feature_screen, parent, false);
        // The generic findViewById needs no cast. A missing id leaves the field null, and
        // refreshContent skips it.
        this.protectImage = inflate.findViewById(R.id.screen_product_features_pic_one);
        this.advantageImage = inflate.findViewById(R.id.product_feature_advantage_img);
        // Unlike the care delegate, nothing is requested here, so images appear only once
        // refreshContent is called.
        return new ProductFeatureDelegate.ViewHolder(inflate);
    }

    @Override
    public final void refreshContent() {
        // Nothing loads while getDelegateContext() returns null. A missing view is skipped on its own, so
        // the other image still loads.
        Context context = getDelegateContext();
        if (context != null) {
            int defaultMode = LibExtendHelper.MODE_DEFAULT;
            // When androidx.collection.e_2.c(context) is true, the dark URLs are used. That branch
            // returns early, so the light loads below never follow it.
            if (androidx.collection.e_2.c(context)) {
                ImageView imageView = this.advantageImage;
                if (imageView != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://eden.vivo.com.cn/client/file/get/ew_screen_advantage_dark_v4", imageView, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                ImageView imageView2 = this.protectImage;
                if (imageView2 != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://eden.vivo.com.cn/client/file/get/ew_screen_accident_protect_dark", imageView2, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                    return;
                }
                return;
            }
            // The light set is used when the check is false, in the same order as the dark branch:
            // advantage image first, then the protect image.
            ImageView imageView3 = this.advantageImage;
            if (imageView3 != null) {
                ForumImageLoader.getInstance().displayImage(context, "https://eden.vivo.com.cn/client/file/get/ew_screen_advantage_v4", imageView3, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
            ImageView imageView4 = this.protectImage;
            if (imageView4 != null) {
                ForumImageLoader.getInstance().displayImage(context, "https://eden.vivo.com.cn/client/file/get/ew_screen_accident_protect_v2", imageView4, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
        }
    }
}
