/*
 * Serves as the base for screen-protection feature sections. The final onCreateViewHolder inflates
 * the shared screen layout, sets the text2 view to a fold-screen string, binds the two image
 * views, and then calls initExtraViews so subclasses can add their own setup. refreshContent loads
 * advantage and definition images from dark or daytime URLs, depending on
 * androidx.collection.e_2.c. Subclasses can read the text view through getText2View.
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
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureDelegate;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.image.ForumImageLoader;
import app.dimen.ResourceUtils;

public abstract class ScreenProductFeatureDelegate extends ProductFeatureDelegate {

    private TextView text2View;
    private ImageView featurePicOne;
    private ImageView advantageImage;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // The context is stored before inflating because refreshContent returns early without it.
        setDelegateContext(context);
        View view = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_product_feature_screen, parent, false);
        text2View = view.findViewById(R.id.text2);
        // The fold-screen string is set at creation time and is not reapplied by refreshContent. A
        // subclass that changes it in initExtraViews keeps its own value.
        if (null != text2View) {
            text2View.setText(ResourceUtils.getString2(R.string.space_branotro_fold_screen_product_features_text2));
        }
        featurePicOne = view.findViewById(R.id.screen_product_features_pic_one);
        advantageImage = view.findViewById(R.id.product_feature_advantage_img);
        // Runs after every shared field is assigned, so a subclass can rely on getText2View
        // returning the view found above, or null if the layout has no text2 id.
        initExtraViews();
        return new ViewHolder(view);
    }

    /**
     * Subclass hook that runs once for each created holder, before the holder is returned.
     */
    public abstract void initExtraViews();

    @Override
    public final void refreshContent() {
        Context context = getDelegateContext();
        if (context != null) {
            int mode = LibExtendHelper.DEFAULT_MODE;
            // A true result loads the dark URLs into both images, and false loads the daytime
            // URLs. Each view is skipped if it is null.
            if (androidx.collection.e_2.c(context)) { //深色模式
                if (advantageImage != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_screen_advantage_dark_v4", advantageImage, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePicOne != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_screen_accident_protect_dark"
                            , featurePicOne, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
            } else { //日间模式
                if (advantageImage != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_screen_advantage_v4", advantageImage, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePicOne != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_screen_accident_protect_v2", featurePicOne, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
            }
        }
    }

    /**
     * Returns the text view bound by the most recent onCreateViewHolder call, or null if none has
     * run yet.
     */
    protected final TextView getText2View() {
        return text2View;
    }
}
