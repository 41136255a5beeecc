/*
 * LiveData observer that ignores the emitted value and tells the landscape shopping bag fragment
 * to refresh each time the observed data changes.
 */
package com.vivo.space.live.fragment;

import androidx.lifecycle.Observer;

public final class ShoppingBagObserver implements Observer {
    public final LiveLandSpaceShoppingBagDialogFragment fragment;

    public ShoppingBagObserver(LiveLandSpaceShoppingBagDialogFragment liveLandSpaceShoppingBagDialogFragment) {
        this.fragment = liveLandSpaceShoppingBagDialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LiveLandSpaceShoppingBagDialogFragment.onShoppingBagRefresh(this.fragment);
    }
}
