/*
 * Starts floor exposure statistics for a shop page when the exposure LiveData emits true and the
 * fragment is visible, calling statFloorExposure with 0. False values and hidden fragments are
 * ignored.
 */
package com.vivo.space.shop.classify;

import androidx.lifecycle.Observer;

final class ShopExposureObserver implements Observer<Boolean> {
    final ShopFragment fragment;

    ShopExposureObserver(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public final void onChanged(Boolean aBoolean) {
        if (aBoolean) {
            ShopFragment fragment = this.fragment;
            if (ShopFragment.isFragmentVisible(fragment)) {
                ShopFragment.getExposureHelper(fragment).statFloorExposure(0);
                androidx.constraintlayout.widget.a_2.e(new StringBuilder("getExposureLiveData startExposure "),
                        ShopFragment.getLogTag(fragment), "ShopFragment");
            }
        }
    }
}
