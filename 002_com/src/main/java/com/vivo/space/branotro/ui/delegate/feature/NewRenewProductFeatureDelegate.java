/*
 * Builds the new renew-service feature block from its own layout and fills three picture slots
 * with remote images. onCreateViewHolder caches the three image views and sets the delegate
 * context. refreshContent reads that context and leaves at once if it is null; otherwise it loads
 * one URL per slot through the shared load helper.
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
 * Feature block for the new renew service, on its own layout: the three renew feature pictures, each with a dark variant.
 */
public final class NewRenewProductFeatureDelegate extends ProductFeatureDelegate {

    private ImageView pic1;
    private ImageView pic2;
    private ImageView pic3;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        setDelegateContext(context);
        View view = LayoutInflater.from(context).inflate(R.layout.space_branotro_new_renew_product_feature, parent, false);
        pic1 = view.findViewById(R.id.product_feature_pic1);
        pic2 = view.findViewById(R.id.product_feature_pic2);
        pic3 = view.findViewById(R.id.product_feature_pic3);
        return new ViewHolder(view);
    }

    @Override
    public final void refreshContent() {
        Context context = getDelegateContext();
        if (context == null) {
            return;
        }
        // One check serves all three slots, so they never mix _DARK and plain pictures; true picks
        // every _DARK URL.
        boolean dark = androidx.collection.e_2.c(context);
        load(context, pic1, dark ? BannerUrls.RENEW_FEATURE_PIC1_DARK_URL : BannerUrls.RENEW_FEATURE_PIC1_URL);
        load(context, pic2, dark ? BannerUrls.RENEW_FEATURE_PIC2_DARK_URL : BannerUrls.RENEW_FEATURE_PIC2_URL);
        load(context, pic3, dark ? BannerUrls.RENEW_FEATURE_PIC3_DARK_URL : BannerUrls.RENEW_FEATURE_PIC3_URL);
    }

    /**
     * Skips a slot whose view is null, as before onCreateViewHolder has run or when the layout
     * lacks that id, instead of passing null to the loader.
     */
    private static void load(Context context, ImageView view, String url) {
        if (view != null) {
            ForumImageLoader.getInstance().displayImage(context, url, view, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
        }
    }
}
