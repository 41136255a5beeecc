/*
 * Forwards every click on the cover to the owning BaseNewProductCoverLayout's handleBannerClick,
 * whichever view was clicked.
 */
package com.vivo.space.widget.newproduct;

import android.view.View;

final class CoverClickListener implements View.OnClickListener {
    final BaseNewProductCoverLayout coverLayout;

    CoverClickListener(BaseNewProductCoverLayout baseNewProductCoverLayout) {
        this.coverLayout = baseNewProductCoverLayout;
    }

    @Override
    public final void onClick(View view) {
        this.coverLayout.handleBannerClick();
    }
}
