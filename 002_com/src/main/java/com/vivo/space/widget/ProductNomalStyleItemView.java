/*
 * Sizes, spaces and colors one product card from its banner data and the device's screen.
 * applyStyle does the work in a fixed order: it shows or hides the sell-point text and sets the
 * top margin of the view below it, then sets the card height, then the product picture size, then
 * the title and sell-point maximum widths, and finally picks the background. Screen types 3 and 2
 * read fixed dimensions. Every other screen type goes through scaleDimension, which only changes
 * the value on foldable or pad devices. resetContent and resetState do nothing in this class.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.utils.DeviceUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import screen.SystemPropertyUtils;

public class ProductNomalStyleItemView extends ProductItemView {
    public ProductNomalStyleItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ProductNomalStyleItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // On foldable or pad devices the size is scaled by screenWidth / referenceWidth.
    private static int scaleDimension(float screenWidth, int size, int referenceWidth) {
        // The division happens in float before the cast. For example, a screen width of 1200
        // against a reference of 800 turns a size of 100 into 150. Fractional results are
        // truncated toward zero.
        return (device.DeviceUtils.isFoldable() || device.DeviceUtils.isPad()) ? (int) ((screenWidth / referenceWidth) * size) : size;
    }

    @Override
    protected final void applyStyle(ProductBannerData productBannerData) {
        // This is the reference width that every scaleDimension call below divides by. It is read
        // once per call and shared by the card, picture and sell-point sizing.
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(2131165982);
        float screenWidth = device.DeviceUtils.getScreenWidth(this.context);
        // Any value other than 1 hides the sell point, including 0. With the sell point gone (8 is
        // GONE), the view below drops its top margin to zero so it moves up into the freed space.
        if (productBannerData.getSellPointShow() != 1) {
            this.mSellPointTv.setVisibility(8);
            View belowView = this.mBelowSellPointView;
            if (belowView != null) {
                ((RelativeLayout.LayoutParams) belowView.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        } else {
            // Both branches set the margin explicitly, so a reused card never keeps the spacing
            // from its previous binding.
            this.mSellPointTv.setVisibility(0);
            View belowView = this.mBelowSellPointView;
            if (belowView != null) {
                ((RelativeLayout.LayoutParams) belowView.getLayoutParams()).setMargins(0, this.context.getResources().getDimensionPixelOffset(2131165782), 0, 0);
            }
        }
        // The height is only adjusted when the card sits in a GridLayoutManager. Under any other
        // parent the card keeps its layout height.
        if (getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) getLayoutParams();
            if (device.DeviceUtils.getScreenType(this.context) == 3) {
                layoutParams.height = this.context.getResources().getDimensionPixelSize(2131165733);
            } else if (device.DeviceUtils.getScreenType(this.context) == 2) {
                layoutParams.height = this.context.getResources().getDimensionPixelSize(2131165649);
            } else {
                // This uses the same base dimension as screen type 2, stretched by scaleDimension.
                layoutParams.height = scaleDimension(screenWidth, this.context.getResources().getDimensionPixelSize(2131165649), dimensionPixelSize);
            }
            setLayoutParams(layoutParams);
        }
        View picView = this.mProductPicView;
        // The picture is resized only when it exists and is visible (0 is VISIBLE). A hidden
        // picture keeps its old size.
        if (picView != null && picView.getVisibility() == 0) {
            RelativeLayout.LayoutParams picLayoutParams = (RelativeLayout.LayoutParams) this.mProductPicView.getLayoutParams();
            if (device.DeviceUtils.getScreenType(this.context) == 3) {
                picLayoutParams.height = this.context.getResources().getDimensionPixelSize(R.dimen.dp124);
                picLayoutParams.width = this.context.getResources().getDimensionPixelSize(2131165747);
            } else if (device.DeviceUtils.getScreenType(this.context) == 2) {
                picLayoutParams.height = this.context.getResources().getDimensionPixelSize(2131166141);
                picLayoutParams.width = this.context.getResources().getDimensionPixelSize(2131165655);
            } else {
                picLayoutParams.height = scaleDimension(screenWidth, this.context.getResources().getDimensionPixelSize(2131166141), dimensionPixelSize);
                picLayoutParams.width = scaleDimension(screenWidth, this.context.getResources().getDimensionPixelSize(2131165655), dimensionPixelSize);
            }
            this.mProductPicView.setLayoutParams(picLayoutParams);
        }
        View titleView = this.mTitleTv;
        // The width caps apply only when both the title and the sell point are showing. Otherwise
        // both views keep their previous max widths.
        if (titleView != null && titleView.getVisibility() == 0 && this.mSellPointTv != null && this.mSellPointTv.getVisibility() == 0) {
            int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(2131165695);
            int dimensionPixelOffset2 = this.context.getResources().getDimensionPixelOffset(R.dimen.dp5);
            if (device.DeviceUtils.getScreenType(this.context) == 3) {
                dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(2131165754);
                dimensionPixelOffset2 = this.context.getResources().getDimensionPixelOffset(2131165649);
            }
            // This check runs after the screen-type-3 override. On a wide screen it therefore
            // replaces the sell-point width with the scaled one, while the title width stays as
            // chosen above.
            if (device.DeviceUtils.isWideScreen(this.context)) {
                dimensionPixelOffset2 = scaleDimension(screenWidth, this.context.getResources().getDimensionPixelSize(R.dimen.dp5), dimensionPixelSize);
            }
            this.mTitleTv.setMaxWidth(dimensionPixelOffset);
            this.mSellPointTv.setMaxWidth(dimensionPixelOffset2);
        }
        // Night mode wins over any background color in the data. White is used only when the data
        // gives no color.
        if (ThemeUtils.isNightMode(getContext())) {
            setBackground(ContextCompat.getDrawable(getContext(), 2131234967));
        } else if (!TextUtils.isEmpty(productBannerData.getBackgroundColor())) {
            setBackground(DeviceUtils.createBackground(0, productBannerData.getBackgroundColor(), this.context.getResources().getDimensionPixelOffset(2131165674)));
        } else {
            setBackground(DeviceUtils.createBackground(0, "#ffffff", this.context.getResources().getDimensionPixelOffset(2131165674)));
        }
    }

    @Override
    protected final void resetContent() {
    }

    @Override
    protected final void resetState() {
    }
}
