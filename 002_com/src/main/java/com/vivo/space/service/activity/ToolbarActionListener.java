package com.vivo.space.service.activity;

import android.view.View;

/**
 * A tap on the toolbar scrolls the page back to its top.
 */
final class ToolbarActionListener implements View.OnClickListener {
    final ServiceDetailListActivity activity;

    ToolbarActionListener(ServiceDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.webView != null) {
            this.activity.webView.smoothscrollToTop();
        }
    }
}
