/*
 * Builds and refreshes the accident-protection feature section. onCreateViewHolder inflates the
 * layout and stores the background layout and six image views in fields. refreshContent then loads
 * an image into each of those views, using one URL set when androidx.collection.e_2.c is true and
 * another when it is false. Images five and six also pick a larger variant on wide screens, and
 * image six is resized to match. refreshContent relies on onCreateViewHolder having run first,
 * because until then every field is null and nothing is loaded.
 */
package com.vivo.space.branotro.ui.delegate.feature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.imageloader.ComponentGlideOption;
import com.vivo.space.branotro.ui.delegate.feature.ProductFeatureDelegate;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import app.image.ForumImageLoader;
import app.screen.ScreenSizeUtil;
import app.dimen.ResourceUtils;

public final class AccidentProductFeatureDelegate extends ProductFeatureDelegate {

    /**
     * These view references are shared by onCreateViewHolder and refreshContent. Each new holder
     * overwrites them, so a refresh only affects the most recently created holder.
     */
    private SpaceRelativeLayout featureLayout;
    private ImageView featurePic1;
    private ImageView featurePic2;
    private ImageView featurePic3;
    private ImageView featurePic4;
    private ImageView featurePic5;
    private ImageView featurePic6;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // Records the delegate context before inflating so that later calls to refreshContent and
        // adjustImageWidth can read it back through getDelegateContext. Inflating with
        // attachToRoot false leaves attaching the view to the RecyclerView.
        LogUtils.d("AccidentProductFeatureDelegate", "onCreateViewHolder");
        setDelegateContext(context);
        View view = LayoutInflater.from(context).inflate(com.vivo.space.branotro.R.layout.space_branotro_protect_product_feature_accident, parent, false);
        // Any id missing from the inflated layout leaves its field null, and refreshContent then
        // skips that view.
        featureLayout = view.findViewById(com.vivo.space.branotro.R.id.product_feature_layout);
        featurePic1 = view.findViewById(com.vivo.space.branotro.R.id.product_feature_pic1);
        featurePic2 = view.findViewById(com.vivo.space.branotro.R.id.product_feature_pic2);
        featurePic3 = view.findViewById(com.vivo.space.branotro.R.id.product_feature_pic3);
        featurePic4 = view.findViewById(com.vivo.space.branotro.R.id.product_feature_pic4);
        featurePic5 = view.findViewById(com.vivo.space.branotro.R.id.product_feature_pic5);
        featurePic6 = view.findViewById(com.vivo.space.branotro.R.id.product_feature_pic6);
        return new ViewHolder(view);
    }

    @Override
    public final void refreshContent() {
        Context context = getDelegateContext();
        // A null context skips the whole refresh and leaves the views unchanged.
        if (context != null) {
            int mode = LibExtendHelper.DEFAULT_MODE;
            // In the true branch the layout gets a blur background through setBlurBackground,
            // while the else branch uses a plain setBackground with a different drawable. Images
            // one to four differ between branches only by URL.
            if (androidx.collection.e_2.c(context)) { //深色模式
                if (featureLayout != null) {
                    featureLayout.setBlurBackground(ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg));
                }
                if (featurePic1 != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_accident_insurance_scope_dark"
                            , featurePic1, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePic2 != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_accident_whole_phone_new_dark"
                            , featurePic2, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePic3 != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_accident_high_cost_performance_dark"
                            , featurePic3, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePic4 != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_accident_official_service_dark"
                            , featurePic4, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePic5 != null) {
                    // A screen counts as large only when the real width is strictly greater than
                    // the medium threshold, so a width exactly at the threshold uses the regular
                    // image. This same test is repeated for image six and inside adjustImageWidth.
                    boolean isLargeScreen = (ScreenSizeUtil.getRealScreenWidth(getDelegateContext()) > ScreenSizeUtil.getMediumScreenThreshold(getDelegateContext()));
                    ForumImageLoader.getInstance().displayImage(context, isLargeScreen ?
                            "https://files.example/client/file/get/accident_case_people_large_dark" :
                            "https://files.example/client/file/get/ew_accident_service_case_people_dark", featurePic5, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePic6 != null) {
                    ForumImageLoader imageLoader = ForumImageLoader.getInstance();
                    boolean isLargeScreen = (ScreenSizeUtil.getRealScreenWidth(getDelegateContext()) > ScreenSizeUtil.getMediumScreenThreshold(getDelegateContext()));
                    // The width is adjusted before the image request is made, so the loaded image
                    // is laid out at the size chosen for the current screen class.
                    adjustImageWidth(featurePic6, context);
                    imageLoader.displayImage(context, isLargeScreen ?
                            "https://files.example/client/file/get/accident_case_detail_large_dark" :
                            "https://files.example/client/file/get/ew_accident_service_case_detail_dark", featurePic6, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
            } else { //日间模式
                // The daytime branch sets the layout background with setBackground instead of
                // setBlurBackground.
                if (featureLayout != null) {
                    featureLayout.setBackground(ResourceUtils.getDrawable3(com.vivo.space.branotro.R.drawable.space_branotro_renew_grey_bg));
                }
                if (featurePic1 != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_accident_insurance_scope"
                            , featurePic1, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePic2 != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_accident_whole_new_phone"
                            , featurePic2, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePic3 != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_accident_high_cost_performance"
                            , featurePic3, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePic4 != null) {
                    ForumImageLoader.getInstance().displayImage(context, "https://files.example/client/file/get/ew_accident_official_service"
                            , featurePic4, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                // This uses the same large-screen test as the dark branch, but with the daytime
                // URLs.
                if (featurePic5 != null) {
                    boolean isLargeScreen = (ScreenSizeUtil.getRealScreenWidth(getDelegateContext()) > ScreenSizeUtil.getMediumScreenThreshold(getDelegateContext()));
                    ForumImageLoader.getInstance().displayImage(context, isLargeScreen ?
                            "https://files.example/client/file/get/ew_accident_service_case_people_large" :
                            "https://files.example/client/file/get/ew_accident_service_case_people", featurePic5, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
                if (featurePic6 != null) {
                    ForumImageLoader imageLoader = ForumImageLoader.getInstance();
                    boolean isLargeScreen = (ScreenSizeUtil.getRealScreenWidth(getDelegateContext()) > ScreenSizeUtil.getMediumScreenThreshold(getDelegateContext()));
                    adjustImageWidth(featurePic6, context);
                    imageLoader.displayImage(context, isLargeScreen ?
                            "https://files.example/client/file/get/ew_accident_service_case_detail_large" :
                            "https://files.example/client/file/get/ew_accident_service_case_detail", featurePic6, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS);
                }
            }
        }
    }

    /**
     * Sizes an image view from the screen width. On a large screen the view is dp282 wide and
     * centred horizontally. Otherwise it matches its parent's width.
     */
    private final void adjustImageWidth(ImageView img, Context context) {
        LogUtils.d("AccidentProductFeatureDelegate", "setImgSixWidth");
        if ((ScreenSizeUtil.getRealScreenWidth(getDelegateContext()) > ScreenSizeUtil.getMediumScreenThreshold(getDelegateContext()))) { //大屏
            // The cast requires the image's parent to be a RelativeLayout, or it throws
            // ClassCastException. The params object is changed in place and then passed back
            // through setLayoutParams so the new layout is applied.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp282, context);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            img.setLayoutParams(params);
        } else {
            // This branch only sets the width back to MATCH_PARENT and does not change the
            // CENTER_HORIZONTAL rule.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            img.setLayoutParams(params);
        }
    }
}
