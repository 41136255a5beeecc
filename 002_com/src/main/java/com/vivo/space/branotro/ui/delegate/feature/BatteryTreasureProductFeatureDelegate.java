/*
 * Builds the battery-treasure feature section. It keeps the same two image views and loads the
 * same URLs with the same repair-banner options as the battery delegate. The only difference is
 * the layout it inflates, which must still provide the battery_product_features_pic_one and
 * product_feature_advantage_img ids.
 */
package com.vivo.space.branotro.ui.delegate.feature;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.branotro.imageloader.BranotroGlideOption;
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureDelegate;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.image.ForumImageLoader;

public final class BatteryTreasureProductFeatureDelegate extends ProductFeatureDelegate {

    private ImageView featurePicOne;
    private ImageView advantageImage;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // Stores the context before inflating. If onCreateViewHolder has not run, refreshContent
        // finds no context and returns.
        setDelegateContext(context);
        View view = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_feature_battery_treasure, parent, false);
        featurePicOne = view.findViewById(R.id.battery_product_features_pic_one);
        advantageImage = view.findViewById(R.id.product_feature_advantage_img);
        return new ViewHolder(view);
    }

    @Override
    public final void refreshContent() {
        Context context = getDelegateContext();
        if (context != null) {
            if (advantageImage != null) {
                int mode = LibExtendHelper.DEFAULT_MODE;
                // The advantage image switches between dark and regular v5 variants based on
                // androidx.collection.e_2.c. Because the URLs match the battery delegate's, both
                // sections show identical images.
                String uri = androidx.collection.e_2.c(context) ?
                        "https://files.example/client/file/get/ew_normal_care_advantage_dark_v5"
                        : "https://files.example/client/file/get/ew_normal_care_advantage_v5";
                ForumImageLoader.getInstance().displayImage(context, uri, advantageImage, BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
            }
            // This load is skipped when the id is absent from the inflated layout.
            if (featurePicOne != null) {
                ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_battery_update_define", featurePicOne,
                        BranotroGlideOption.OPTION.BRANOTRO_OPTIONS_REPAIR_BANNER);
            }
        }
    }
}
