/*
 * Forwards system-bar change notifications to the single fragment passed in at construction.
 */
package com.vivo.space.component;

import com.vivo.space.lib.utils.SystemBarsChangeManager;

final class FragmentStateCallback implements SystemBarsChangeManager.SystemBarsChangeListener {
    final BaseFragment fragment;

    FragmentStateCallback(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    // Re-initialises the fragment's data whenever the system bars change.
    @Override
    public final void onSystemBarChanged(int statusBarHeight, int navBarHeight) {
        // Both bar heights are ignored, so every change makes the same call whatever the sizes.
        this.fragment.onInitData();
    }
}
