/*
 * Binds an already inflated forum double column page, given its root view, into typed references
 * to its app bar, refresh and load views, two recyclers, navigation, switch button, nested topic
 * card binding and inner coordinator. bind takes an existing tree rather than inflating one, so
 * the caller owns inflation and attachment. It resolves twelve IDs in a fixed order, hands the
 * topic card view to that card's own binding class, and throws naming the first ID that does not
 * resolve.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.view.ViewPagerRefreshLayout;
import com.vivo.space.forum.widget.ForumDoubleNavLayout;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;

public final class SpaceForumDoubleColumnPageContentBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by both getRoot and getViewPagerRefreshLayout.
     */
    @NonNull
    private final ViewPagerRefreshLayout viewPagerRefreshLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Bound from ID double_page_refreshLayout; it is a separate view from the root
     * ViewPagerRefreshLayout.
     */
    @NonNull
    public final SpaceVSmartRefreshLayout refreshLayout;

    @NonNull
    public final SmartLoadView loadView;

    /**
     * Bound from ID mind_card_rl; a plain RecyclerView, unlike recyclerView below, which is a
     * HeaderAndFooterRecyclerView bound from ID rv.
     */
    @NonNull
    public final RecyclerView mindCardRecycler;

    @NonNull
    public final ForumDoubleNavLayout navigationLayout;

    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    /**
     * Bound from ID switch_btn.
     */
    @NonNull
    public final SpaceImageView switchButton;

    /**
     * A child binding rather than a view, built by handing the topics_card view to
     * SpaceForumFragmentTopicCardBinding.bind.
     */
    @NonNull
    public final SpaceForumFragmentTopicCardBinding topicsCard;

    /**
     * Holds the CoordinatorLayout bound from ID vp.
     */
    @NonNull
    public final CoordinatorLayout viewPager;

    private SpaceForumDoubleColumnPageContentBinding(@NonNull ViewPagerRefreshLayout viewPagerRefreshLayout,
            @NonNull AppBarLayout appBarLayout, @NonNull SpaceVSmartRefreshLayout refreshLayout,
            @NonNull SmartLoadView loadView, @NonNull RecyclerView mindCardRecycler,
            @NonNull ForumDoubleNavLayout navigationLayout, @NonNull HeaderAndFooterRecyclerView recyclerView,
            @NonNull SpaceImageView switchButton, @NonNull SpaceForumFragmentTopicCardBinding topicsCard,
            @NonNull CoordinatorLayout viewPager) {
        this.viewPagerRefreshLayout = viewPagerRefreshLayout;
        this.appBarLayout = appBarLayout;
        this.refreshLayout = refreshLayout;
        this.loadView = loadView;
        this.mindCardRecycler = mindCardRecycler;
        this.navigationLayout = navigationLayout;
        this.recyclerView = recyclerView;
        this.switchButton = switchButton;
        this.topicsCard = topicsCard;
        this.viewPager = viewPager;
    }

    /**
     * rootView must be non-null and already contain all twelve children; the lookups search the
     * given tree and inflate nothing.
     */
    @NonNull
    public static SpaceForumDoubleColumnPageContentBinding bind(@NonNull View rootView) {
        int id;
        // Each nested check sets id before its lookup, so leaving the block at any depth carries
        // the ID of the view that was not found to the throw below.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.content_layout;
                FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = R.id.double_page_refreshLayout;
                    SpaceVSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (refreshLayout != null) {
                        id = R.id.header_layout;
                        ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (headerLayout != null) {
                            id = R.id.load_view;
                            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
                            if (loadView != null) {
                                id = R.id.mind_card_rl;
                                RecyclerView mindCardRecycler = ViewBindings.findChildViewById(rootView, id);
                                if (mindCardRecycler != null) {
                                    id = R.id.navigation;
                                    ForumDoubleNavLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (navigationLayout != null) {
                                        id = R.id.rv;
                                        HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                        if (recyclerView != null) {
                                            id = R.id.switch_btn;
                                            SpaceImageView switchButton = ViewBindings.findChildViewById(rootView, id);
                                            if (switchButton != null) {
                                                id = R.id.title;
                                                SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    id = R.id.topics_card;
                                                    // Fetched as a plain View because it is passed on to
                                                    // its own binding class rather than stored directly.
                                                    View topicsCard = ViewBindings.findChildViewById(rootView, id);
                                                    if (topicsCard != null) {
                                                        SpaceForumFragmentTopicCardBinding binding1 = SpaceForumFragmentTopicCardBinding.bind(topicsCard);
                                                        id = R.id.vp;
                                                        CoordinatorLayout viewPager = ViewBindings.findChildViewById(rootView, id);
                                                        if (viewPager != null) {
                                                            // Reached only after all twelve lookups succeed; the
                                                            // root is cast to ViewPagerRefreshLayout, so a
                                                            // different root type throws ClassCastException.
                                                            return new SpaceForumDoubleColumnPageContentBinding((ViewPagerRefreshLayout) rootView, appBarLayout, refreshLayout, loadView, mindCardRecycler, navigationLayout, recyclerView, switchButton, binding1, viewPager);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if everything up to navigation resolves but rv does not, id is R.id.rv
        // here, switch_btn and later IDs are never looked up, and the message names rv's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object as getRoot, typed as ViewPagerRefreshLayout for callers needing that
     * class.
     */
    @NonNull
    public ViewPagerRefreshLayout getViewPagerRefreshLayout() {
        return viewPagerRefreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return viewPagerRefreshLayout;
    }
}
