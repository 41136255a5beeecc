/*
 * Builds the Care Plus feature card: onCreateViewHolder inflates the layout and keeps all nine
 * views in fields. It also attaches click listeners to the one-year, two-year and expand texts,
 * and makes the last two characters of the full text clickable. The static helpers act on the
 * fields of the instance they are given. showOneYear and showTwoYear swap the banner in
 * featureImage, and expand switches to the full text. The getters let ToggleExpandSpan switch back
 * to the short text. refreshContent reloads all four images from one of two URL sets, chosen by
 * androidx.collection.e_2.c. Everything here reads fields that only onCreateViewHolder sets, so
 * that call has to come first.
 */
package com.vivo.space.branotro.ui.delegate.feature;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.zone.ZoneClickDispatcher;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import forum.delegate.ForumDelegatedClickListener;
import dradebex.ClickDispatcher;
import app.image3.NetImageLoader;

public final class ProductFeatureCarePlusDelegate extends ProductFeatureDelegate {
    /**
     * View references filled by onCreateViewHolder. The show and refresh methods and the span all
     * read them, so they form the state shared across this class and ToggleExpandSpan.
     */
    private ImageView advantageImage;
    private ImageView featureTwoImage;
    private ImageView featureThreeImage;
    private SpaceTextView oneYearDes;
    private SpaceTextView twoYearDes;
    private ImageView featureImage;
    private SpaceTextView careText7;
    private SpaceTextView expandView;
    private SpaceTextView careText8;

    // Shows the full text: hides the expand button and the short text
    public static void expand(ProductFeatureCarePlusDelegate productFeatureCarePlusDelegate) {
        // Each view is null-checked, so calling this before onCreateViewHolder changes nothing. 8
        // is View.GONE and 0 is View.VISIBLE.
        View expandView = productFeatureCarePlusDelegate.expandView;
        if (expandView != null) {
            expandView.setVisibility(8);
        }
        View careText7 = productFeatureCarePlusDelegate.careText7;
        if (careText7 != null) {
            careText7.setVisibility(8);
        }
        View careText8 = productFeatureCarePlusDelegate.careText8;
        if (careText8 != null) {
            careText8.setVisibility(0);
        }
    }

    public static void showTwoYear(Context context, ProductFeatureCarePlusDelegate productFeatureCarePlusDelegate) {
        LogUtils.debug("VivoCarePlusProductFeatureDelegate", "twoYearTv ");
        int noFlag = NetImageLoader.NO_FLAG;
        // The dark banner is loaded when isContextNightMode returns true, otherwise the light
        // two-year banner. The result replaces whatever featureImage showed before.
        NetImageLoader.display(context, productFeatureCarePlusDelegate.featureImage, LibExtendHelper.isContextNightMode(context) ? "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_plus_two_year_dark" : "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_plus_two_year_banner");
    }

    /**
     * Works like showTwoYear, but with the one-year banner. The choice lasts only until the next
     * refreshContent, which puts a two-year banner back into featureImage.
     */
    public static void showOneYear(Context context, ProductFeatureCarePlusDelegate productFeatureCarePlusDelegate) {
        LogUtils.debug("VivoCarePlusProductFeatureDelegate", "oneYearTv ");
        int noFlag = NetImageLoader.NO_FLAG;
        NetImageLoader.display(context, productFeatureCarePlusDelegate.featureImage, LibExtendHelper.isContextNightMode(context) ? "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_plus_one_year_dark" : "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_plus_one_year");
    }

    /**
     * ToggleExpandSpan is a separate class and cannot read these private fields, so these getters
     * give it the three views it toggles.
     */
    public static final SpaceTextView getExpandView(ProductFeatureCarePlusDelegate productFeatureCarePlusDelegate) {
        return productFeatureCarePlusDelegate.expandView;
    }

    public static final SpaceTextView getCareText7(ProductFeatureCarePlusDelegate productFeatureCarePlusDelegate) {
        return productFeatureCarePlusDelegate.careText7;
    }

    public static final SpaceTextView getCareText8(ProductFeatureCarePlusDelegate productFeatureCarePlusDelegate) {
        return productFeatureCarePlusDelegate.careText8;
    }

    @Override // com.vivo.space.branotro.ui.delegate.feature.ProductFeatureDelegate
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // Stored so refreshContent, which has no context parameter, can load images later.
        setDelegateContext(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.space_branotro_protect_product_feature_care_plus, parent, false);
        this.oneYearDes = (SpaceTextView) inflate.findViewById(R.id.one_year_des);
        this.twoYearDes = (SpaceTextView) inflate.findViewById(R.id.two_year_des);
        this.featureImage = (ImageView) inflate.findViewById(R.id.new_vivo_care_product_features_pic_one);
        this.careText7 = (SpaceTextView) inflate.findViewById(R.id.new_vivo_caretext7);
        this.expandView = (SpaceTextView) inflate.findViewById(R.id.new_vivo_care_expand);
        this.careText8 = (SpaceTextView) inflate.findViewById(R.id.new_vivo_caretext8);
        this.advantageImage = (ImageView) inflate.findViewById(R.id.product_feature_advantage_img);
        this.featureTwoImage = (ImageView) inflate.findViewById(R.id.product_feature_two);
        this.featureThreeImage = (ImageView) inflate.findViewById(R.id.product_feature_three);
        // A listener is attached only when its view exists in the layout. Each listener is built
        // with this delegate instance.
        TextView textView = this.oneYearDes;
        if (textView != null) {
            textView.setOnClickListener(new ClickDispatcher(0, context, this));
        }
        TextView textView2 = this.twoYearDes;
        if (textView2 != null) {
            textView2.setOnClickListener(new ForumDelegatedClickListener(1, context, this));
        }
        TextView textView3 = this.expandView;
        if (textView3 != null) {
            textView3.setOnClickListener(new ZoneClickDispatcher(this, 3));
        }
        // The full text comes from a string resource, and its last two characters become a
        // ToggleExpandSpan. For a 30-character string the span covers indexes 28 and 29. The
        // string needs at least two characters, or setSpan throws.
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.space_branotro_new_vivo_care_plus_product_features_text10));
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not become
        // part of the span.
        spannableString.setSpan(new ToggleExpandSpan(this), spannableString.length() - 2, spannableString.length(), 33);
        TextView textView4 = this.careText8;
        if (textView4 != null) {
            // A ClickableSpan only reacts to taps when the TextView uses LinkMovementMethod.
            // Without it the span is drawn but clicks do nothing.
            textView4.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TextView textView5 = this.careText8;
        if (textView5 != null) {
            textView5.setText(spannableString);
        }
        return new ProductFeatureDelegate.ViewHolder(inflate);
    }

    @Override // com.vivo.space.branotro.ui.delegate.feature.ProductFeatureDelegate
    public final void refreshContent() {
        LogUtils.debug("VivoCarePlusProductFeatureDelegate", "showDrawable ");
        // With no stored context, none of the four images loads.
        Context context = getDelegateContext();
        if (context != null) {
            int defaultMode = LibExtendHelper.MODE_DEFAULT;
            // When androidx.collection.e_2.c(context) is true, the dark URL set is loaded. That
            // branch returns before reaching the light loads below.
            if (androidx.collection.e_2.c(context)) {
                ImageView imageView = this.featureImage;
                if (imageView != null) {
                    int noFlag = NetImageLoader.NO_FLAG;
                    // Both branches load a two-year banner into featureImage, so a refresh
                    // replaces a one-year banner set by showOneYear.
                    NetImageLoader.display(context, imageView, "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_plus_two_year_dark");
                }
                ImageView imageView2 = this.advantageImage;
                if (imageView2 != null) {
                    int noFlag = NetImageLoader.NO_FLAG;
                    NetImageLoader.display(context, imageView2, "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_plus_one_image_dark");
                }
                ImageView imageView3 = this.featureTwoImage;
                if (imageView3 != null) {
                    int noFlag = NetImageLoader.NO_FLAG;
                    NetImageLoader.display(context, imageView3, "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_plus_two_image_dark");
                }
                ImageView imageView4 = this.featureThreeImage;
                if (imageView4 != null) {
                    int noFlag = NetImageLoader.NO_FLAG;
                    NetImageLoader.display(context, imageView4, "https://eden.vivo.com.cn/client/file/get/vivo_care_plus_three_image_dark_v1");
                    // Both returns end the dark branch. A null featureThreeImage skips only its
                    // own load, because the earlier views were already handled.
                    return;
                }
                return;
            }
            // The light URL set is used when the check above is false, in the same order: banner,
            // then the advantage, second and third images. Each view is loaded only if it is
            // present.
            ImageView imageView5 = this.featureImage;
            if (imageView5 != null) {
                int noFlag = NetImageLoader.NO_FLAG;
                NetImageLoader.display(context, imageView5, "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_plus_two_year_banner");
            }
            ImageView imageView6 = this.advantageImage;
            if (imageView6 != null) {
                int noFlag = NetImageLoader.NO_FLAG;
                NetImageLoader.display(context, imageView6, "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_plus_one_image");
            }
            ImageView imageView7 = this.featureTwoImage;
            if (imageView7 != null) {
                int noFlag = NetImageLoader.NO_FLAG;
                NetImageLoader.display(context, imageView7, "https://eden.vivo.com.cn/client/file/get/ew_new_vivo_care_plus_two_image");
            }
            ImageView imageView8 = this.featureThreeImage;
            if (imageView8 != null) {
                int noFlag = NetImageLoader.NO_FLAG;
                NetImageLoader.display(context, imageView8, "https://eden.vivo.com.cn/client/file/get/vivo_care_plus_three_image_v1");
            }
        }
    }
}
