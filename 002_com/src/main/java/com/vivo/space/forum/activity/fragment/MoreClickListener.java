package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.widget.newproduct.NewProductSBLayout;

/**
 * Click listener keyed by kind. Kind 6, the new product card's button area, opens the "more" link
 * through NewProductSBLayout.handleMoreButtonClick.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final NewProductSBLayout layout;
    public final int kind;

    public MoreClickListener(NewProductSBLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NewProductSBLayout.handleMoreButtonClick(layout);
    }
}
