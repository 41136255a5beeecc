/*
 * Each time the bottom navigation reports its height, the fragment's recyclerView gets that height
 * as its bottom padding.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.torviria.core.utils.VViewUtils;

import blur.navigation.BottomNavigationManager;

public final class PaddingBottomCallback implements BottomNavigationManager.BottomNavHeightCallback {
    public final HomePageFragment fragment;

    public PaddingBottomCallback(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override // blur.navigation.BottomNavigationManager.BottomNavHeightCallback
    public final void onHeightReady(int height) {
        VViewUtils.setPaddingBottom(this.fragment.recyclerView, height);
    }
}
