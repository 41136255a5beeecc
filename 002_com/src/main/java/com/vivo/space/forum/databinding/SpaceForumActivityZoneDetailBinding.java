/*
 * Builds and holds typed references to the views of the zone detail screen layout. The static
 * inflate method inflates the layout with no parent, then looks up each required child by id in a
 * fixed order inside a labeled block. The first lookup that returns null breaks out of the block,
 * and that view's id is turned into its resource name for a NullPointerException. When every
 * lookup succeeds, the private constructor stores the found views in public final fields that
 * callers read directly. getRoot and getRootLayout both return the inflated root ConstraintLayout.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vivo.space.component.widget.FloatLayout;
import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.view.ZoneMemberLayout;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceBackIcon;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVFabButton;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.lib.widget.torviria.SpaceView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

/**
 * Instances exist only through inflate, so every public field is non-null and points into the same
 * inflated view tree; the binding holds no other state and does not change after construction.
 */
public final class SpaceForumActivityZoneDetailBinding implements ViewBinding {
    /**
     * The inflated root, returned by both getRoot and getRootLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RadiusImageView avatar;
    @NonNull
    public final SpaceImageView avatarBg;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final SpaceTextView contentDetail;
    @NonNull
    public final SpaceSymImageView contentDetailIv;
    @NonNull
    public final LinearLayout contentDetailLayout;
    @NonNull
    public final SpaceTextView contentDetailTitle;
    @NonNull
    public final SpaceTextView joinBtn;
    @NonNull
    public final SpaceBackIcon leftIv;
    @NonNull
    public final SmartLoadView loadView;
    @NonNull
    public final ViewPager2 pager;
    /**
     * Same ConstraintLayout object as rootLayout, since inflate passes the cast root for both
     * constructor arguments.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SpaceImageView searchIv;
    @NonNull
    public final SpaceVFabButton sharePostLayout;
    @NonNull
    public final VStatusBar statusBar;
    @NonNull
    public final SpaceVTabLayout tabLayout;
    @NonNull
    public final SpaceVToolbar titleBar;
    @NonNull
    public final SpaceImageView zoneBg;
    @NonNull
    public final SpaceTextView zoneInteractions;
    @NonNull
    public final FloatLayout zoneLabelLayout;
    @NonNull
    public final ZoneMemberLayout zoneMemberLayout;
    @NonNull
    public final SpaceTextView zoneName;
    @NonNull
    public final SpaceTextView zoneThreads;

    /**
     * Private, so the checks in inflate are the only path to a binding; it stores each argument as
     * given without checking it again.
     */
    private SpaceForumActivityZoneDetailBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull AppBarLayout appBarLayout, @NonNull RadiusImageView avatar,
        @NonNull SpaceImageView avatarBg, @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull SpaceTextView contentDetail, @NonNull SpaceSymImageView contentDetailIv,
        @NonNull LinearLayout contentDetailLayout, @NonNull SpaceTextView contentDetailTitle,
        @NonNull SpaceTextView joinBtn, @NonNull SpaceBackIcon leftIv,
        @NonNull SmartLoadView loadView, @NonNull ViewPager2 pager,
        @NonNull ConstraintLayout rootView, @NonNull SpaceImageView searchIv,
        @NonNull SpaceVFabButton sharePostLayout, @NonNull VStatusBar statusBar,
        @NonNull SpaceVTabLayout tabLayout, @NonNull SpaceVToolbar titleBar,
        @NonNull SpaceImageView zoneBg, @NonNull SpaceTextView zoneInteractions,
        @NonNull FloatLayout zoneLabelLayout, @NonNull ZoneMemberLayout zoneMemberLayout,
        @NonNull SpaceTextView zoneName, @NonNull SpaceTextView zoneThreads) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.avatar = avatar;
        this.avatarBg = avatarBg;
        this.collapsingToolbar = collapsingToolbar;
        this.contentDetail = contentDetail;
        this.contentDetailIv = contentDetailIv;
        this.contentDetailLayout = contentDetailLayout;
        this.contentDetailTitle = contentDetailTitle;
        this.joinBtn = joinBtn;
        this.leftIv = leftIv;
        this.loadView = loadView;
        this.pager = pager;
        this.rootView = rootView;
        this.searchIv = searchIv;
        this.sharePostLayout = sharePostLayout;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.zoneBg = zoneBg;
        this.zoneInteractions = zoneInteractions;
        this.zoneLabelLayout = zoneLabelLayout;
        this.zoneMemberLayout = zoneMemberLayout;
        this.zoneName = zoneName;
        this.zoneThreads = zoneThreads;
    }

    /**
     * Returns the root typed as ConstraintLayout, sparing callers the cast that getRoot's View
     * return type would need.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Satisfies ViewBinding; the value is the same object as getRootLayout, only typed as View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the layout and resolves each required view, returning a complete binding or
     * throwing a NullPointerException that names the first view id not found; the result is not
     * attached to any parent, so the caller must add getRoot() to a window or container itself.
     */
    @NonNull
    public static SpaceForumActivityZoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the new tree detached, and the inflater has
        // no parent from which to build layout parameters for the root.
        View rootView = inflater.inflate(R.layout.space_forum_activity_zone_detail, null, false);
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Every break inside this block skips the return and lands on the throw after it; control
        // cannot fall off the end because the block ends in a return.
        missingId: {
            // Lookups run in this order and stop at the first null, so when several views are
            // missing only the earliest one in this sequence is reported.
            id = R.id.app_bar_layout;
            // findChildViewById searches the descendants of the root, so a view nested inside the
            // app bar or toolbar is found as well as a direct child.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.avatar;
            RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_bg;
            SpaceImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
            if (avatarBg == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.content_bg;
            SpaceLinearLayout contentBg = ViewBindings.findChildViewById(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.content_detail;
            SpaceTextView contentDetail = ViewBindings.findChildViewById(rootView, id);
            if (contentDetail == null) {
                break missingId;
            }

            id = R.id.content_detail_iv;
            SpaceSymImageView contentDetailIv = ViewBindings.findChildViewById(rootView, id);
            if (contentDetailIv == null) {
                break missingId;
            }

            id = R.id.content_detail_layout;
            LinearLayout contentDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentDetailLayout == null) {
                break missingId;
            }

            id = R.id.content_detail_title;
            SpaceTextView contentDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (contentDetailTitle == null) {
                break missingId;
            }

            id = R.id.join_btn;
            SpaceTextView joinBtn = ViewBindings.findChildViewById(rootView, id);
            if (joinBtn == null) {
                break missingId;
            }

            id = R.id.left_iv;
            SpaceBackIcon leftIv = ViewBindings.findChildViewById(rootView, id);
            if (leftIv == null) {
                break missingId;
            }

            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root is cast here, between lookups; if the layout's root element were not a
            // ConstraintLayout, this line would throw ClassCastException instead of the
            // missing-view exception, and only after the earlier lookups have succeeded.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.search_iv;
            SpaceImageView searchIv = ViewBindings.findChildViewById(rootView, id);
            if (searchIv == null) {
                break missingId;
            }

            id = R.id.share_post_layout;
            SpaceVFabButton sharePostLayout = ViewBindings.findChildViewById(rootView, id);
            if (sharePostLayout == null) {
                break missingId;
            }

            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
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

            id = R.id.zone_bg;
            SpaceImageView zoneBg = ViewBindings.findChildViewById(rootView, id);
            if (zoneBg == null) {
                break missingId;
            }

            id = R.id.zone_header;
            ConstraintLayout zoneHeader = ViewBindings.findChildViewById(rootView, id);
            if (zoneHeader == null) {
                break missingId;
            }

            id = R.id.zone_interactions;
            SpaceTextView zoneInteractions = ViewBindings.findChildViewById(rootView, id);
            if (zoneInteractions == null) {
                break missingId;
            }

            id = R.id.zone_label_layout;
            FloatLayout zoneLabelLayout = ViewBindings.findChildViewById(rootView, id);
            if (zoneLabelLayout == null) {
                break missingId;
            }

            id = R.id.zone_member_layout;
            ZoneMemberLayout zoneMemberLayout = ViewBindings.findChildViewById(rootView, id);
            if (zoneMemberLayout == null) {
                break missingId;
            }

            id = R.id.zone_name;
            SpaceTextView zoneName = ViewBindings.findChildViewById(rootView, id);
            if (zoneName == null) {
                break missingId;
            }

            id = R.id.zone_threads;
            SpaceTextView zoneThreads = ViewBindings.findChildViewById(rootView, id);
            if (zoneThreads == null) {
                break missingId;
            }

            id = R.id.zone_top_mask_bg;
            SpaceView zoneTopMaskBg = ViewBindings.findChildViewById(rootView, id);
            if (zoneTopMaskBg == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null; rootView_ fills both the rootLayout
            // and rootView parameters.
            return new SpaceForumActivityZoneDetailBinding(rootView_, appBarLayout,
                avatar, avatarBg, collapsingToolbar, contentDetail, contentDetailIv,
                contentDetailLayout, contentDetailTitle, joinBtn, leftIv, loadView, pager,
                rootView_, searchIv, sharePostLayout, statusBar, tabLayout, titleBar, zoneBg,
                zoneInteractions, zoneLabelLayout, zoneMemberLayout, zoneName, zoneThreads);
        }
        // Example: if avatar_bg is absent, the block breaks with id equal to R.id.avatar_bg,
        // getResourceName turns that into its full resource name, and the message reads Missing
        // required view with ID: followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception goes to the caller of inflate, so a partial binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
