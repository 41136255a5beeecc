/*
 * Inflates the post-detail list layout and returns its child views as public final fields, so
 * callers reach them without findViewById. The static inflate method inflates the layout detached
 * from any parent. It then looks up each required id in a fixed order inside one labeled block.
 * The first lookup that yields null breaks out with id still holding that view's resource id,
 * which becomes a resource name in the thrown exception. The back-to-top image is looked up last
 * and may be null. getRoot and getRootLayout return the same RelativeLayout, which is the inflated
 * top view cast to that type.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.component.widget.EatTouchEventView;
import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.layout.ForumPostDetailBottomInputLayout;
import com.vivo.space.forum.layout.ForumPostDetailLongTextLoadView;
import com.vivo.space.forum.layout.ForumPostDetailMomentLoadView;
import com.vivo.space.forum.layout.ForumPostDetailTitleBar;
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout;
import com.vivo.space.forum.view.DoubleTapLikeAnim;
import com.vivo.space.lib.widget.ReboundScrollLayout;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

/**
 * One reference per bound view. Since the constructor is private, instances come only from
 * inflate, after every required view has been found.
 */
public final class SpaceForumActivityForumPostDetailListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final VerticalInteractionBottomLayout bottomBar;
    @NonNull
    public final ForumPostDetailBottomInputLayout bottomInputLayout;
    @NonNull
    public final View bottomInputPreView;
    @NonNull
    public final RelativeLayout bottomMain;
    @NonNull
    public final EatTouchEventView coverView;
    @NonNull
    public final SpaceVDivider detailDivider;
    @NonNull
    public final DoubleTapLikeAnim likeAnim;
    @NonNull
    public final HeaderAndFooterRecyclerView list;
    @NonNull
    public final SmartLoadView loadView;
    /** The back-to-top button; null in a layout that has none. */
    public final ImageView backTopButton;
    @NonNull
    public final ForumPostDetailLongTextLoadView longTextLoadView;
    @NonNull
    public final LottieAnimationView lottieLike;
    @NonNull
    public final ForumPostDetailMomentLoadView momentLoadView;
    @NonNull
    public final ReboundScrollLayout scrollLayout;
    @NonNull
    public final SmartInputView smartInputView;
    @NonNull
    public final ForumPostDetailTitleBar titleBar;

    private SpaceForumActivityForumPostDetailListBinding(@NonNull RelativeLayout rootLayout,
            @NonNull VerticalInteractionBottomLayout bottomBar,
            @NonNull ForumPostDetailBottomInputLayout bottomInputLayout,
            @NonNull View bottomInputPreView, @NonNull RelativeLayout bottomMain,
            @NonNull EatTouchEventView coverView, @NonNull SpaceVDivider detailDivider,
            @NonNull DoubleTapLikeAnim likeAnim, @NonNull HeaderAndFooterRecyclerView list,
            @NonNull SmartLoadView loadView,
            @NonNull ForumPostDetailLongTextLoadView longTextLoadView,
            @NonNull LottieAnimationView lottieLike,
            @NonNull ForumPostDetailMomentLoadView momentLoadView,
            @NonNull ReboundScrollLayout scrollLayout, @NonNull SmartInputView smartInputView,
            @NonNull ForumPostDetailTitleBar titleBar, ImageView backTopButton) {
        this.rootLayout = rootLayout;
        this.bottomBar = bottomBar;
        this.bottomInputLayout = bottomInputLayout;
        this.bottomInputPreView = bottomInputPreView;
        this.bottomMain = bottomMain;
        this.coverView = coverView;
        this.detailDivider = detailDivider;
        this.likeAnim = likeAnim;
        this.list = list;
        this.loadView = loadView;
        this.longTextLoadView = longTextLoadView;
        this.lottieLike = lottieLike;
        this.momentLoadView = momentLoadView;
        this.scrollLayout = scrollLayout;
        this.smartInputView = smartInputView;
        this.titleBar = titleBar;
        this.backTopButton = backTopButton;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceForumActivityForumPostDetailListBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, LayoutInflater returns the view unattached,
        // and layout params written on the XML root are not applied against any parent.
        View rootView = inflater.inflate(R.layout.space_forum_activity_forum_post_detail_list, null,
                false);
        // Every child below is required; the id of the first missing one is reported.
        int id;
        // A break jumps past the return to the resource-name lookup and throw. The block ends in a
        // return, so control reaches the throw only through a break.
        missingId: {
            id = R.id.bottom_bar;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, so the root's own id would never match here.
            VerticalInteractionBottomLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.bottom_input_layout;
            ForumPostDetailBottomInputLayout bottomInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomInputLayout == null) {
                break missingId;
            }

            id = R.id.bottom_input_pre_view;
            View bottomInputPreView = ViewBindings.findChildViewById(rootView, id);
            if (bottomInputPreView == null) {
                break missingId;
            }

            id = R.id.bottom_main;
            RelativeLayout bottomMain = ViewBindings.findChildViewById(rootView, id);
            if (bottomMain == null) {
                break missingId;
            }

            id = R.id.cover_view;
            EatTouchEventView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.detail_divider;
            SpaceVDivider detailDivider = ViewBindings.findChildViewById(rootView, id);
            if (detailDivider == null) {
                break missingId;
            }

            id = R.id.like_anim;
            DoubleTapLikeAnim likeAnim = ViewBindings.findChildViewById(rootView, id);
            if (likeAnim == null) {
                break missingId;
            }

            id = R.id.list;
            HeaderAndFooterRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.long_text_load_view;
            ForumPostDetailLongTextLoadView longTextLoadView = ViewBindings.findChildViewById(rootView, id);
            if (longTextLoadView == null) {
                break missingId;
            }

            id = R.id.lottie_like;
            LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
            if (lottieLike == null) {
                break missingId;
            }

            id = R.id.moment_load_view;
            ForumPostDetailMomentLoadView momentLoadView = ViewBindings.findChildViewById(rootView, id);
            if (momentLoadView == null) {
                break missingId;
            }

            // A cast, not a lookup, so it cannot break out. If the layout's top element were not a
            // RelativeLayout, this line would throw ClassCastException instead of the missing-view
            // error.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.scroll_layout;
            ReboundScrollLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.smart_input_view;
            SmartInputView smartInputView = ViewBindings.findChildViewById(rootView, id);
            if (smartInputView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ForumPostDetailTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Arguments are positional and some share a type (rootLayout and bottomMain are both
            // RelativeLayout), so a swapped pair still compiles and binds the wrong view.
            // Optional: looked up, but its absence is no error.
            ImageView backTopButton = ViewBindings.findChildViewById(rootView, R.id.back_top_button);

            // Reached only when all fifteen required lookups found their view. The argument order
            // must follow the constructor's parameter order exactly, with backTopButton last.
            return new SpaceForumActivityForumPostDetailListBinding(rootLayout, bottomBar,
                    bottomInputLayout, bottomInputPreView, bottomMain, coverView, detailDivider,
                    likeAnim, list, loadView, longTextLoadView, lottieLike, momentLoadView,
                    scrollLayout, smartInputView, titleBar, backTopButton);
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry. If the
        // bottom_bar lookup failed, the name ends in id/bottom_bar.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception at inflation time, so a layout that lacks a required view fails
        // at once rather than leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
