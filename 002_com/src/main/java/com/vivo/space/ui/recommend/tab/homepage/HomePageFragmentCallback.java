/*
 * VPickRecMarker implementation that holds the home page fragment; the activity passed to the
 * constructor is not kept.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.ui.vpick.rec.VPickRecMarker;

public final class HomePageFragmentCallback implements VPickRecMarker {
    public final HomePageFragment fragment;

    public HomePageFragmentCallback(HomePageFragment homePageFragment, FragmentActivity fragmentActivity) {
        this.fragment = homePageFragment;
    }
}
