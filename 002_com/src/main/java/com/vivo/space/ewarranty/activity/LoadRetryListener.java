package com.vivo.space.ewarranty.activity;

import android.view.View;

import com.vivo.space.branotro.BranotroPermissionBaseActivity;

/**
 * The retry button of a buy page's failed load: loads the page again the way a granted permission
 * does (request code 4097 shows the loading state and reloads).
 */
final class LoadRetryListener implements View.OnClickListener {
    private final BranotroPermissionBaseActivity.PermissionListener page;

    LoadRetryListener(BranotroPermissionBaseActivity.PermissionListener page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.onPermissionResult(4097);
    }
}
