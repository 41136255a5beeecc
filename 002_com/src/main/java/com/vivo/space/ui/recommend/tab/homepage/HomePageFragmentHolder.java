/*
 * Holds a reference to the home page fragment; the activity argument is not stored.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import androidx.fragment.app.FragmentActivity;

public final class HomePageFragmentHolder {
    public final HomePageFragment fragment;

    public HomePageFragmentHolder(HomePageFragment homePageFragment, FragmentActivity fragmentActivity) {
        this.fragment = homePageFragment;
    }
}
