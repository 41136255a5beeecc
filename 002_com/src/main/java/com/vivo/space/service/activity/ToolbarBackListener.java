/*
 * Finishes the service detail list activity on any click of the view it is attached to.
 */
package com.vivo.space.service.activity;

import android.view.View;

final class ToolbarBackListener implements View.OnClickListener {
    final ServiceDetailListActivity activity;

    ToolbarBackListener(ServiceDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
