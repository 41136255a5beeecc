/*
 * Retry handler for the cover layout; a click runs the same handleBannerClick that
 * CoverClickListener calls.
 */
package com.vivo.space.widget.newproduct;

import android.view.View;

final class CoverRetryClickListener implements View.OnClickListener {
    final BaseNewProductCoverLayout coverLayout;

    CoverRetryClickListener(BaseNewProductCoverLayout baseNewProductCoverLayout) {
        this.coverLayout = baseNewProductCoverLayout;
    }

    @Override
    public final void onClick(View view) {
        this.coverLayout.handleBannerClick();
    }
}
