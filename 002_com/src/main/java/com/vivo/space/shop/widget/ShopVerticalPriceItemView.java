package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The product card of the two-column and multi-product floors: image above the name, summary,
 * price and promotions. Its layout holds the same views as the horizontal card, stacked, so it
 * binds a product the same way.
 */
public class ShopVerticalPriceItemView extends ShopHorizontalPriceItemView {

    public ShopVerticalPriceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopVerticalPriceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
