/*
 * Builds the new accident-protection feature block and fills it with two remote images.
 * onCreateViewHolder inflates the layout, caches the advantage and first feature image views and
 * hands the context to setDelegateContext. refreshContent then picks each URL from a dark or plain
 * pair and loads it through ForumImageLoader. Calling refreshContent before onCreateViewHolder
 * loads nothing, because both views are still null.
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
 * Feature block for the new accident protection, on its own layout: the accident banner as advantage image and the first feature picture, each with a dark variant.
 */
public final class NewAccidentProductFeatureDelegate extends ProductFeatureDelegate {

    private ImageView featurePicOne;
    private ImageView advantageImage;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        setDelegateContext(context);
        View view = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_product_feature_accident_new, parent, false);
        featurePicOne = view.findViewById(R.id.product_feature_pic1);
        advantageImage = view.findViewById(R.id.product_feature_advantage_img);
        return new ViewHolder(view);
    }

    @Override
    public final void refreshContent() {
        Context context = getDelegateContext();
        if (context != null) {
            // Read once so both images pick from the same pair: true selects both _DARK URLs,
            // false selects both plain ones.
            boolean dark = androidx.collection.e_2.c(context);
            // Each view is checked on its own, so a layout missing one id still gets the other
            // image.
            if (advantageImage != null) {
                ForumImageLoader.getInstance().displayImage(context, dark ? BannerUrls.ACCIDENT_LARGE_BANNER_DARK : BannerUrls.ACCIDENT_LARGE_BANNER, advantageImage, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
            if (featurePicOne != null) {
                ForumImageLoader.getInstance().displayImage(context, dark ? BannerUrls.ACCIDENT_FEATURE_PIC1_DARK : BannerUrls.ACCIDENT_FEATURE_PIC1, featurePicOne,
                        ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
        }
    }
}
