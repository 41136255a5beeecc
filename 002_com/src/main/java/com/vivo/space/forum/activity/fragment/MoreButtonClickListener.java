package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.widget.newproduct.NewProductVBLayout;

/**
 * Click listener keyed by kind. Kind 1, the video product card's button area, opens the "more"
 * link through NewProductVBLayout.handleMoreButtonClick.
 */
public final class MoreButtonClickListener implements View.OnClickListener {
    public final NewProductVBLayout layout;
    public final int kind;

    public MoreButtonClickListener(NewProductVBLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NewProductVBLayout.handleMoreButtonClick(layout);
    }
}
