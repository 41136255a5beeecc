/*
 * On click, calls ConfigBootstrap.getInstance() and then asks the live manager singleton to retry.
 */
package com.vivo.space.live.view;

import android.view.View;

import app.init.ConfigBootstrap;
import liveroom.LiveManager;

public final class PoorNetworkClickListener implements View.OnClickListener {
    public PoorNetworkClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ConfigBootstrap.getInstance();
        LiveManager.getInstance().retry();
    }
}
