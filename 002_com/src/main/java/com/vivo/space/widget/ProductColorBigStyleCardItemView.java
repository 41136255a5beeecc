/*
 * A card variant that first applies the parent's color styling, then resizes itself and its
 * product image for the screen type. It shows or hides the subtitle and sets the content's top
 * margin from the data's sell-point flag, caps the title and subtitle widths when both are shown,
 * and picks a rounded background. All of this happens in applyCardStyle, driven by the screen type
 * from ScreenSizeUtil, the ProductBannerData passed in and night mode. Its own layout params are
 * cast to GridLayoutManager.LayoutParams, so the view must sit in a list laid out by
 * GridLayoutManager.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.screen.ScreenSizeUtil;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.utils.SpaceCommonUtil;

public class ProductColorBigStyleCardItemView extends ProductColorStyleItemView {

    public ProductColorBigStyleCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductColorBigStyleCardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void applyCardStyle(ProductBannerData data) {
        // Runs first, so the parent's title and price colors are applied before the layout changes
        // below.
        super.applyCardStyle(data);

        // Type 3 maps to the _fold dimens. Type 2 maps to _pad. Type 1 uses _pad for the card but
        // _small_screen for the image. Any other value leaves both sizes as they were.
        int type = ScreenSizeUtil.getScreenTypeOrSmall(context, false);
        // Throws ClassCastException unless the parent supplies GridLayoutManager.LayoutParams.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) getLayoutParams();
        if (type == 3) {
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.jasivc_ad_vipdiscount_item_layout_height_fold);
        } else if (type == 2) {
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.jasivc_ad_vipdiscount_item_layout_height_pad);
        } else if (type == 1) {
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.jasivc_ad_vipdiscount_item_layout_height_pad);
        }
        // Reapplying the params makes the height change take effect.
        setLayoutParams(layoutParams);

        // A hidden or absent image keeps its current size.
        if (productImage != null && productImage.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) productImage.getLayoutParams();
            if (type == 3) {
                // Width and height use the same dimen, so the image stays square.
                imageLayoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.jasivc_ad_vipdiscount_item_img_height_fold);
                imageLayoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.jasivc_ad_vipdiscount_item_img_height_fold);
            } else if (type == 2) {
                imageLayoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.jasivc_ad_vipdiscount_item_img_height_pad);
                imageLayoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.jasivc_ad_vipdiscount_item_img_height_pad);
            } else if (type == 1) {
                imageLayoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.jasivc_ad_vipdiscount_item_img_height_small_screen);
                imageLayoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.jasivc_ad_vipdiscount_item_img_height_small_screen);
            }
            productImage.setLayoutParams(imageLayoutParams);
        }

        // Only a value of exactly 1 shows the subtitle. Any other value hides it and uses the _big
        // top margin instead of _small. Both branches use the same horizontal margins and a bottom
        // margin of 0.
        if (data.getSellPointShow() != 1) {
            subtitleView.setVisibility(View.GONE);
            if (contentLayout != null) {
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams1.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_margin_horizontal), context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_content_margin_top_big), context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_margin_horizontal), 0);
            }
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            if (contentLayout != null) {
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams1.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_margin_horizontal), context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_content_margin_top_small), context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_margin_horizontal), 0);
            }
        }

        // Because the subtitle's visibility was just set, this runs only when the sell point is
        // shown and the title is visible.
        if (titleView != null && titleView.getVisibility() == VISIBLE && subtitleView != null && subtitleView.getVisibility() == VISIBLE) {
            int maxTitleWidth = context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_product_image_height);
            int maxSubtitleWidth = context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_summary_layout_width);
            // Types 2 and 3 use the same _fold value for both caps, while the default title cap
            // reads an image-height dimen.
            if (type == 3 || type == 2) {
                maxTitleWidth = context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_product_image_height_fold);
                maxSubtitleWidth = context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_product_image_height_fold);
            }
            titleView.setMaxWidth(maxTitleWidth);
            subtitleView.setMaxWidth(maxSubtitleWidth);
        }

        // Night mode overrides any color from the data with a fixed dark fill. Otherwise the
        // data's color string is used, falling back to white when it is empty or null.
        if (LibExtendHelper.isContextNightMode(getContext())) {
            setCardBackground(SpaceCommonUtil.createRoundRectDrawable(0, context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_radius), "#282828"));
        } else if (!TextUtils.isEmpty(data.getBackgroundColor())) {
            String backgroundColor = data.getBackgroundColor();
            setCardBackground(SpaceCommonUtil.createRoundRectDrawable(0, context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_radius), backgroundColor));
        } else {
            setCardBackground(SpaceCommonUtil.createRoundRectDrawable(0, context.getResources().getDimensionPixelOffset(R.dimen.jasivc_ad_vipdiscount_item_radius), "#ffffff"));
        }
    }
}
