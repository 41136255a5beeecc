/*
 * Hands a click on NewProductVideoHighNoProductLayout to its banner-click handling, along with its
 * video's play progress read at click time.
 */
package com.vivo.space.widget.newproduct;

import android.view.View;

final class HighNoProductClickListener implements View.OnClickListener {
    final NewProductVideoHighNoProductLayout layout;

    HighNoProductClickListener(NewProductVideoHighNoProductLayout newProductVideoHighNoProductLayout) {
        this.layout = newProductVideoHighNoProductLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.handleBannerClick(this.layout.videoLayout.getPlayProgress());
    }
}
