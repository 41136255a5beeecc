package com.vivo.space.res;

import android.app.Activity;
import android.view.View;

/**
 * The header's back button: closes the screen the header is in.
 */
final class HeaderClickListener implements View.OnClickListener {
    private final HeaderView headerView;

    HeaderClickListener(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        if (headerView.context instanceof Activity) {
            ((Activity) headerView.context).finish();
        }
    }
}
