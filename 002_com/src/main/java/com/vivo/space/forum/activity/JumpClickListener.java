package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.widget.newproduct.NewProductSBLayout;

/**
 * Click listener keyed by kind. Kind 8, the new product card's main picture, opens the product
 * link through NewProductSBLayout.handleBannerClick.
 */
public final class JumpClickListener implements View.OnClickListener {
    public final NewProductSBLayout layout;
    public final int kind;

    public JumpClickListener(NewProductSBLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NewProductSBLayout.handleBannerClick(layout);
    }
}
