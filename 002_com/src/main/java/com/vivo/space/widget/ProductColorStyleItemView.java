/*
 * An item view variant that colors the title and price by the data's background type and turns off
 * the parent's image height adjustment.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.ic.dm.R;
import com.vivo.space.jsonparser.data.ProductBannerData;

import app.color.TextColorHelper;

public class ProductColorStyleItemView extends ProductItemView {

    public ProductColorStyleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductColorStyleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An empty override, so the parent's adjustImageHeight logic does not run for this view or for
     * subclasses that don't override it again.
     */
    @Override
    protected void adjustImageHeight() {
    }

    @Override
    protected void applyCardStyle(ProductBannerData data) {
        // Type 1 gives a white title, price text and price icon; 0 and any unknown type give
        // black. Colors come from the imported com.vivo.ic.dm.R, and drawables from
        // com.vivo.space.R.
        int bgType = data.getBackgroundType();
        switch (bgType) {
            case 1:
                TextColorHelper.setTextColorFromRes(context, R.color.white, titleView);
                priceView.setTextColor(context.getResources().getColor(R.color.white));
                priceView.setIconRes(com.vivo.space.R.drawable.jasivc_productitem_price_icon_white);
                break;
            case 0:
            default: {
                TextColorHelper.setTextColorFromRes(context, R.color.black, titleView);
                priceView.setTextColor(context.getResources().getColor(R.color.black));
                priceView.setIconRes(com.vivo.space.R.drawable.jasivc_productitem_price_icon);
            }
            break;
        }
    }
}
