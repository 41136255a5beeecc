/*
 * Runs after an address pick: it puts the fragment's loading view into the loading state, then
 * passes the fragment's location, now carrying the picked province, city and county, to
 * applyLocation.
 */
package com.vivo.space.shop.experiencestore;

import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.lib.widget.loadingview.LoadState;

public final class ReloadTask implements Runnable {
    public final AddressSelectCallback callback;

    public ReloadTask(AddressSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ExperienceStoreFragment fragment = callback.fragment;
        ExperienceStoreFragment.getLoadingView(fragment).setLoadState(LoadState.LOADING);
        VLocation vLocation = ExperienceStoreFragment.getLocation(fragment);
        ExperienceStoreFragment.applyLocation(fragment, vLocation);
    }
}
