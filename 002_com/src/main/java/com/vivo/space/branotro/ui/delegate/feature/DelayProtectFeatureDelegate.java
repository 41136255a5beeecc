/*
 * Fills the extended-warranty feature block. onCreateViewHolder inflates its layout, keeps the two
 * image views and records the context, and refreshContent later loads remote images into them with
 * ForumImageLoader. refreshContent depends on that order: until the holder is built both views are
 * still null, so nothing is loaded.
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
import app.image.ForumImageLoader;
import constants.BannerUrls;

/**
 * Feature block for the extended warranty (延保), with its advantage image and one description image.
 */
public final class DelayProtectFeatureDelegate extends ProductFeatureDelegate {

    /**
     * Description picture. Its URL has no dark variant, so it shows the same image whatever e_2.c
     * returns.
     */
    private ImageView featurePicOne;
    private ImageView advantageImage;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // Set before inflating so that refreshContent, which reads getDelegateContext, has a
        // context to load images with.
        setDelegateContext(context);
        View view = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_product_feature_ex, parent, false);
        featurePicOne = view.findViewById(R.id.delay_product_features_pic_one);
        advantageImage = view.findViewById(R.id.product_feature_advantage_img);
        return new ViewHolder(view);
    }

    @Override
    public final void refreshContent() {
        Context context = getDelegateContext();
        if (context != null) {
            if (advantageImage != null) {
                // When e_2.c(context) is true the _DARK advantage URL is used, otherwise the plain
                // one.
                String uri = androidx.collection.e_2.c(context) ? BannerUrls.DELAY_ADVANTAGE_IMG_DARK : BannerUrls.DELAY_ADVANTAGE_IMG;
                ForumImageLoader.getInstance().displayImage(context, uri, advantageImage, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
            if (featurePicOne != null) {
                ForumImageLoader.getInstance().displayImage(context, BannerUrls.DELAY_FEATURE_IMG, featurePicOne,
                        ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
        }
    }
}
