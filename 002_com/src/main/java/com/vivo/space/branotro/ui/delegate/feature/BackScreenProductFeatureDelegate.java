/*
 * Builds the back-screen feature section. onCreateViewHolder inflates its layout, keeps the
 * advantage image and the definition image, and stores the context. refreshContent then loads the
 * advantage image from one of two URLs, depending on androidx.collection.e_2.c, and always loads a
 * single URL into the definition image.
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
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureDelegate;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.image.ForumImageLoader;

public final class BackScreenProductFeatureDelegate extends ProductFeatureDelegate {

    private ImageView featurePicOne;
    private ImageView advantageImage;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // The context has to be stored before refreshContent runs, since refreshContent returns
        // early when getDelegateContext is null.
        setDelegateContext(context);
        View view = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_product_feature_back, parent, false);
        featurePicOne = view.findViewById(R.id.back_screen_product_features_pic_one);
        advantageImage = view.findViewById(R.id.product_feature_advantage_img);
        return new ViewHolder(view);
    }

    @Override
    public final void refreshContent() {
        Context context = getDelegateContext();
        if (context != null) {
            if (advantageImage != null) {
                int mode = LibExtendHelper.DEFAULT_MODE;
                // A true result selects the dark advantage image, and false selects the v2 image.
                // The definition image below has no theme variant.
                String uri = androidx.collection.e_2.c(context) ?
                        "https://files.example/client/file/get/ew_back_screen_advantage_dark"
                        : "https://files.example/client/file/get/ew_back_screen_advantage_v2";
                ForumImageLoader.getInstance().displayImage(context, uri, advantageImage, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
            // A null view, either before a holder exists or when the id is absent from the layout,
            // is skipped without an error.
            if (featurePicOne != null) {
                ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_back_screen_define", featurePicOne,
                        ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
            }
        }
    }
}
