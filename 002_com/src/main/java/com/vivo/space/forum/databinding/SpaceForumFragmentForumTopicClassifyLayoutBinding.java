/*
 * Inflates the topic-classification fragment layout and exposes its pull-refresh layout, recycler
 * view, load view, toolbar and ViewPager2. inflate checks seven child IDs in order inside a
 * labeled block. The first missing one breaks out to a throw that names it. Two of the checked
 * views, refresh_head_view and rl_content, must be present for inflation to succeed, but they are
 * not kept as fields. The root is a ConstraintLayout, returned by both getters.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.forum.topic.widget.ForumClassifyPullRefreshHeadView;
import com.vivo.space.forum.topic.widget.ForumClassifyPullRefreshLayout;
import com.vivo.space.forum.view.CustomHFRecyclerview;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumFragmentForumTopicClassifyLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ForumClassifyPullRefreshLayout pullRefreshLayout;

    @NonNull
    public final CustomHFRecyclerview recyclerView;

    @NonNull
    public final SmartLoadView loadView;

    @NonNull
    public final SpaceVToolbar titleBar;

    @NonNull
    public final ViewPager2 viewPager;

    private SpaceForumFragmentForumTopicClassifyLayoutBinding(@NonNull ConstraintLayout rootView,
                                                              @NonNull ForumClassifyPullRefreshLayout pullRefreshLayout,
                                                              @NonNull CustomHFRecyclerview recyclerView,
                                                              @NonNull SmartLoadView loadView,
                                                              @NonNull SpaceVToolbar titleBar,
                                                              @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.pullRefreshLayout = pullRefreshLayout;
        this.recyclerView = recyclerView;
        this.loadView = loadView;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static SpaceForumFragmentForumTopicClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout_ attributes on the root element are not resolved against any
        // parent, so whoever adds this view supplies its layout params.
        View view = inflater.inflate(R.layout.space_forum_fragment_forum_topic_classify_layout, null, false);
        // Updated before each lookup so that the throw below reports exactly the ID whose lookup
        // returned null.
        int id;
        missingId:
        {
            id = R.id.pull_refresh_layout;
            ForumClassifyPullRefreshLayout pullRefreshLayout = (ForumClassifyPullRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (pullRefreshLayout == null) {
                break missingId;
            }

            // The pull-refresh head view must exist for inflation to succeed, although the binding
            // does not expose it.
            id = R.id.refresh_head_view;
            ForumClassifyPullRefreshHeadView refreshHeadView = (ForumClassifyPullRefreshHeadView) ViewBindings.findChildViewById(view, id);
            if (refreshHeadView == null) {
                break missingId;
            }

            // rl_content is another required-but-unstored child; removing it from the layout makes
            // inflate throw.
            id = R.id.rl_content;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.select_topic_class_rv;
            // The select_topic_class_rv child is exposed as recyclerView, so the field name does
            // not match the ID.
            CustomHFRecyclerview recyclerView = (CustomHFRecyclerview) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.select_topic_load_view;
            SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(view, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.select_topic_title_bar;
            SpaceVToolbar titleBar = (SpaceVToolbar) ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast assumes the root element is
            // a ConstraintLayout.
            return new SpaceForumFragmentForumTopicClassifyLayoutBinding((ConstraintLayout) view, pullRefreshLayout, recyclerView, loadView, titleBar, viewPager);
        }
        // For example, if view_pager is the only missing child, the six earlier checks pass and
        // the message names view_pager.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
