package com.vivo.space.shop.widget;

import android.view.View;

/**
 * Click listener of a gift row's select area: a tap there selects or deselects the gift the same
 * way a tap on the row does.
 */
final class SelectLayoutClickListener implements View.OnClickListener {

    private final GiftSelectableItemView itemView;

    SelectLayoutClickListener(GiftSelectableItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.onClick(v);
    }
}
