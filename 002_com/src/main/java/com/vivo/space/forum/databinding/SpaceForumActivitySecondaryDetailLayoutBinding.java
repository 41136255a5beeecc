/*
 * Inflates the secondary detail screen layout and checks that every required child view is
 * present, keeping references to the views callers need. The static inflate method is the only way
 * to build an instance, because the constructor is private. It looks up each id in turn, tracking
 * the id it is currently checking. If a lookup fails, it leaves the labelled block and throws with
 * that id's resource name. If all lookups succeed, it passes the root and fourteen of the found
 * views to the constructor. Five views are checked for presence but not kept in fields.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.view.DisInterceptNestedScrollView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

/**
 * Binding for the secondary detail layout: a set of final view references fixed at construction.
 * After inflate returns, none of them is ever null.
 */
public final class SpaceForumActivitySecondaryDetailLayoutBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so getRootLayout can hand it back without a cast; getRoot returns
     * the same object as a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final SpaceFrameLayout cardLayout;

    @NonNull
    public final View contentBg;

    @NonNull
    public final RadiusImageView liveCoverImg;

    @NonNull
    public final LottieAnimationView liveHintAnim;

    @NonNull
    public final LinearLayout liveHintLayout;

    @NonNull
    public final SpaceTextView liveHintText;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final RecyclerView mindCardRv;

    @NonNull
    public final SpaceVTabLayout tabLayout;

    @NonNull
    public final SpaceVToolbar titleBar;

    @NonNull
    public final View titleBg;

    @NonNull
    public final SpaceFrameLayout videoPlayerContainer;

    @NonNull
    public final ViewPager2 viewPager;

    private SpaceForumActivitySecondaryDetailLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull SpaceFrameLayout cardLayout,
            @NonNull View contentBg, @NonNull RadiusImageView liveCoverImg,
            @NonNull LottieAnimationView liveHintAnim, @NonNull LinearLayout liveHintLayout,
            @NonNull SpaceTextView liveHintText, @NonNull SmartLoadView loadView,
            @NonNull RecyclerView mindCardRv, @NonNull SpaceVTabLayout tabLayout,
            @NonNull SpaceVToolbar titleBar, @NonNull View titleBg,
            @NonNull SpaceFrameLayout videoPlayerContainer, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cardLayout = cardLayout;
        this.contentBg = contentBg;
        this.liveCoverImg = liveCoverImg;
        this.liveHintAnim = liveHintAnim;
        this.liveHintLayout = liveHintLayout;
        this.liveHintText = liveHintText;
        this.loadView = loadView;
        this.mindCardRv = mindCardRv;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.titleBg = titleBg;
        this.videoPlayerContainer = videoPlayerContainer;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root with its concrete ConstraintLayout type, for callers that need
     * layout-specific methods.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Satisfies the ViewBinding contract; this is the object an activity would pass to
     * setContentView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout, then runs the lookup chain. It either returns a fully populated binding
     * or throws NullPointerException naming the first id it could not find.
     */
    @NonNull
    public static SpaceForumActivitySecondaryDetailLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root, not
        // yet attached to any window. The caller must attach it.
        View rootView = inflater.inflate(R.layout.space_forum_activity_secondary_detail_layout, null, false);
        // Always holds the id of the lookup in progress. After a break it still names the view
        // that failed, which the code after the block relies on.
        int id;
        // Every break leaves this block and skips the return, so control falls through to the
        // throw below.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.card_layout;
            SpaceFrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.content_bg;
            View contentBg = ViewBindings.findChildViewById(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            // content_layout, header and linear1 are required here even though the constructor
            // never receives them. If any is absent, inflate still throws.
            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.linear1;
            LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
            if (linear1 == null) {
                break missingId;
            }

            id = R.id.live_cover_img;
            RadiusImageView liveCoverImg = ViewBindings.findChildViewById(rootView, id);
            if (liveCoverImg == null) {
                break missingId;
            }

            id = R.id.live_hint_anim;
            LottieAnimationView liveHintAnim = ViewBindings.findChildViewById(rootView, id);
            if (liveHintAnim == null) {
                break missingId;
            }

            id = R.id.live_hint_layout;
            LinearLayout liveHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveHintLayout == null) {
                break missingId;
            }

            id = R.id.live_hint_text;
            SpaceTextView liveHintText = ViewBindings.findChildViewById(rootView, id);
            if (liveHintText == null) {
                break missingId;
            }

            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.mind_card_rv;
            RecyclerView mindCardRv = ViewBindings.findChildViewById(rootView, id);
            if (mindCardRv == null) {
                break missingId;
            }

            // The cast comes after the mind_card_rv check. A missing earlier view therefore
            // reports NullPointerException first, and a root that is not a ConstraintLayout fails
            // here with ClassCastException.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            // scroll_tab and the status_bg lookup below are also presence checks only; their
            // results are not stored.
            id = R.id.scroll_tab;
            DisInterceptNestedScrollView scrollTab = ViewBindings.findChildViewById(rootView, id);
            if (scrollTab == null) {
                break missingId;
            }

            id = R.id.status_bg;
            VStatusBar statusBg = ViewBindings.findChildViewById(rootView, id);
            if (statusBg == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SpaceVTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            SpaceVToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_bg;
            View titleBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBg == null) {
                break missingId;
            }

            id = R.id.video_player_container;
            SpaceFrameLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerContainer == null) {
                break missingId;
            }

            // The view with id vp becomes the viewPager field.
            id = R.id.vp;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null views.
            return new SpaceForumActivitySecondaryDetailLayoutBinding(rootView_, appBarLayout,
                    cardLayout, contentBg, liveCoverImg, liveHintAnim, liveHintLayout,
                    liveHintText, loadView, mindCardRv, tabLayout, titleBar, titleBg,
                    videoPlayerContainer, viewPager);
        }
        // getResourceName returns the full "package:type/entry" name. For example, if card_layout
        // were absent, id would still equal R.id.card_layout, and the message would end with that
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
