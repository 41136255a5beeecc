/*
 * Wraps a double-column forum layout that the caller has already inflated, and exposes typed
 * references to its app bar, divider, load view, two recycler views, navigation, switch button,
 * view-pager refresh layout and a nested topics-card binding. bind looks up thirteen IDs as nested
 * checks in a fixed order. The first null result drops through to a single throw that reports the
 * ID being searched for. Four of those views, content_layout, header_layout, title and vp, have to
 * exist for bind to succeed, but they are only checked and are not kept. Both root getters return
 * the FrameLayout that was passed in.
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

public final class SpaceForumFragmentDoubleColumnBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final RecyclerView mindCardRecyclerView;

    @NonNull
    public final ForumDoubleNavLayout navigation;

    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    @NonNull
    public final SpaceImageView switchButton;

    /**
     * This is a nested binding created by passing the topics_card child to
     * SpaceForumFragmentTopicCardBinding.bind, not the raw child view.
     */
    @NonNull
    public final SpaceForumFragmentTopicCardBinding topicsCard;

    @NonNull
    public final ViewPagerRefreshLayout viewPagerRefreshLayout;

    private SpaceForumFragmentDoubleColumnBinding(@NonNull FrameLayout rootView,
                                                  @NonNull AppBarLayout appBarLayout,
                                                  @NonNull View headerDivider,
                                                  @NonNull SmartLoadView loadView,
                                                  @NonNull RecyclerView mindCardRecyclerView,
                                                  @NonNull ForumDoubleNavLayout navigation,
                                                  @NonNull HeaderAndFooterRecyclerView recyclerView,
                                                  @NonNull SpaceImageView switchButton,
                                                  @NonNull SpaceForumFragmentTopicCardBinding topicsCard,
                                                  @NonNull ViewPagerRefreshLayout viewPagerRefreshLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.headerDivider = headerDivider;
        this.loadView = loadView;
        this.mindCardRecyclerView = mindCardRecyclerView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
        this.switchButton = switchButton;
        this.topicsCard = topicsCard;
        this.viewPagerRefreshLayout = viewPagerRefreshLayout;
    }

    /**
     * No inflate factory exists here, so the caller must inflate or otherwise obtain the view.
     * That view must be the layout's root and must be a FrameLayout, because the success path
     * casts it.
     */
    @NonNull
    public static SpaceForumFragmentDoubleColumnBinding bind(@NonNull View view) {
        // Tracks the ID currently being searched for; whichever lookup returns null leaves its ID
        // here for the exception message.
        int id;
        id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            // The content layout must be present for binding to succeed, even though no field
            // keeps it.
            id = R.id.content_layout;
            FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = R.id.header_divider;
                View headerDivider = ViewBindings.findChildViewById(view, id);
                if (headerDivider != null) {
                    id = R.id.header_layout;
                    // The header layout is required in the same way: a null result aborts bind,
                    // but the view is not stored.
                    ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (headerLayout != null) {
                        id = R.id.load_view;
                        SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(view, id);
                        if (loadView != null) {
                            id = R.id.mind_card_rl;
                            RecyclerView mindCardRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (mindCardRecyclerView != null) {
                                id = R.id.navigation;
                                ForumDoubleNavLayout navigation = (ForumDoubleNavLayout) ViewBindings.findChildViewById(view, id);
                                if (navigation != null) {
                                    id = R.id.rv;
                                    HeaderAndFooterRecyclerView recyclerView = (HeaderAndFooterRecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (recyclerView != null) {
                                        id = R.id.switch_btn;
                                        SpaceImageView switchButton = (SpaceImageView) ViewBindings.findChildViewById(view, id);
                                        if (switchButton != null) {
                                            id = R.id.title;
                                            // The title view is also a required-but-unstored
                                            // check, so removing it from the layout breaks bind.
                                            SpaceTextView title = (SpaceTextView) ViewBindings.findChildViewById(view, id);
                                            if (title != null) {
                                                id = R.id.topics_card;
                                                // The topics card is looked up as a plain View
                                                // because its typed children are resolved by its own
                                                // binding class in the next step.
                                                View topicsCard = ViewBindings.findChildViewById(view, id);
                                                if (topicsCard != null) {
                                                    // The nested bind runs before
                                                    // view_pager_refresh_layout and vp are checked. Any
                                                    // exception it raises therefore surfaces first, and
                                                    // the outer missing-ID message is never built.
                                                    SpaceForumFragmentTopicCardBinding bindTopicsCard = SpaceForumFragmentTopicCardBinding.bind(topicsCard);
                                                    id = R.id.view_pager_refresh_layout;
                                                    ViewPagerRefreshLayout viewPagerRefreshLayout = (ViewPagerRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                    if (viewPagerRefreshLayout != null) {
                                                        id = R.id.vp;
                                                        // vp is cast to CoordinatorLayout and must exist,
                                                        // but only its presence is checked.
                                                        CoordinatorLayout vp = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
                                                        if (vp != null) {
                                                            // Reached only after all thirteen lookups are
                                                            // non-null. The arguments follow the constructor's
                                                            // parameter order, with the nested binding passed in
                                                            // place of the raw topics-card view.
                                                            return new SpaceForumFragmentDoubleColumnBinding((FrameLayout) view, appBarLayout, headerDivider, loadView, mindCardRecyclerView, navigation, recyclerView, switchButton, bindTopicsCard, viewPagerRefreshLayout);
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
        // Reached when any lookup returns null. For example, if navigation is missing, id still
        // equals R.id.navigation and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
