/*
 * Inflates the post preview screen and wraps its RelativeLayout root and nine typed child views in
 * an immutable holder. The static inflate method is the only way to get one, because the
 * constructor is private. It looks up each required id in a fixed order and builds the holder only
 * when every lookup finds a view. The local id always holds the id being tried, so leaving the
 * labeled block early names the first missing view in the thrown exception.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumActivityPostPreviewBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot and getRootLayout, which return this same
     * instance under two static types.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final SpaceVDivider bottomLine;
    @NonNull
    public final SpaceVButton goModify;
    @NonNull
    public final SpaceVDivider postLine;
    @NonNull
    public final SpaceVToolbar simpleTitleBar;
    @NonNull
    public final VStatusBar statusBackground;
    @NonNull
    public final SpaceVButton surePost;
    @NonNull
    public final SpaceVTabLayout tabLayout;
    @NonNull
    public final ImageView topBg;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only inflate calls this, and only after every lookup has succeeded, which is why every field
     * can carry NonNull.
     */
    private SpaceForumActivityPostPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull SpaceVDivider bottomLine, @NonNull SpaceVButton goModify,
            @NonNull SpaceVDivider postLine, @NonNull SpaceVToolbar simpleTitleBar,
            @NonNull VStatusBar statusBackground, @NonNull SpaceVButton surePost,
            @NonNull SpaceVTabLayout tabLayout, @NonNull ImageView topBg,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.goModify = goModify;
        this.postLine = postLine;
        this.simpleTitleBar = simpleTitleBar;
        this.statusBackground = statusBackground;
        this.surePost = surePost;
        this.tabLayout = tabLayout;
        this.topBg = topBg;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast to use
     * RelativeLayout methods.
     */
    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivityPostPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the inflated root comes back detached and its own
        // layout params are not resolved against any parent, so the caller must attach it.
        View rootView = inflater.inflate(R.layout.space_forum_activity_post_preview, null, false);
        int id;
        // Each step sets id before searching, so a break leaves id naming exactly the view that
        // was not found, and no later view is searched. For example, if bottom_layout and
        // bottom_line are found but go_modify is not, the message names go_modify.
        missingId: {
            // bottom_layout must exist for inflation to succeed, but the holder does not keep it.
            // tab_container below is handled the same way.
            id = R.id.bottom_layout;
            SpaceRelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bottom_line;
            SpaceVDivider bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.go_modify;
            SpaceVButton goModify = ViewBindings.findChildViewById(rootView, id);
            if (goModify == null) {
                break missingId;
            }

            id = R.id.post_line;
            SpaceVDivider postLine = ViewBindings.findChildViewById(rootView, id);
            if (postLine == null) {
                break missingId;
            }

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            id = R.id.status_background;
            VStatusBar statusBackground = ViewBindings.findChildViewById(rootView, id);
            if (statusBackground == null) {
                break missingId;
            }

            id = R.id.sure_post;
            SpaceVButton surePost = ViewBindings.findChildViewById(rootView, id);
            if (surePost == null) {
                break missingId;
            }

            id = R.id.tab_container;
            FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tl;
            SpaceVTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_bg;
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a RelativeLayout. Any other root fails
            // here with ClassCastException rather than the missing-view exception.
            return new SpaceForumActivityPostPreviewBinding((RelativeLayout) rootView, bottomLine,
                    goModify, postLine, simpleTitleBar, statusBackground, surePost, tabLayout,
                    topBg, viewPager);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
