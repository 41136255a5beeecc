/*
 * Binds the search result screen, which has a tab layout and a ViewPager2. inflate builds it
 * without a parent, checks four ids in order and keeps three of them plus the RelativeLayout root.
 * The tab layout is found under search_tab_frame and the pager under search_viewpager. The first
 * missing id is reported by a NullPointerException.
 */
package com.vivo.space.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.search.R;

public final class SpaceSearchResultNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final SpaceVTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private SpaceSearchResultNewBinding(@NonNull RelativeLayout rootView, @NonNull SmartLoadView loadView,
            @NonNull SpaceVTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.loadView = loadView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceSearchResultNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached, so the caller is responsible for attaching the returned root.
        View rootView = inflater.inflate(R.layout.space_search_result_new, null, false);
        int id = R.id.load_view;
        SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
        if (loadView != null) {
            // search_content must exist for inflate to succeed, but it is not passed to the
            // constructor.
            id = R.id.search_content;
            RelativeLayout searchContent = ViewBindings.findChildViewById(rootView, id);
            if (searchContent != null) {
                id = R.id.search_tab_frame;
                SpaceVTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = R.id.search_viewpager;
                    ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager2 != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // RelativeLayout.
                        return new SpaceSearchResultNewBinding((RelativeLayout) rootView, loadView, tabLayout,
                                viewPager2);
                    }
                }
            }
        }
        // Names the id checked last, which is the one whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
