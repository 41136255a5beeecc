/*
 * Inflates the normal-user group chat layout and resolves its child views into typed final fields,
 * so callers reach the refresh layout, list, toolbar and load view without looking them up
 * themselves. The private constructor leaves the static inflate method as the only way to build an
 * instance. Inflate checks each required child in turn and either returns a binding with every
 * field set or throws naming the first absent id. The root ConstraintLayout is returned by both
 * getRootLayout and the ViewBinding getRoot method.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumActivityNormalUserGroupChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;
    @NonNull
    public final SpaceVSmartRefreshLayout refreshLayout;
    @NonNull
    public final SpaceVToolbar toolbar;
    @NonNull
    public final SmartLoadView loadView;

    private SpaceForumActivityNormalUserGroupChatBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull HeaderAndFooterRecyclerView recyclerView,
            @NonNull SmartLoadView loadView,
            @NonNull SpaceVSmartRefreshLayout refreshLayout,
            @NonNull SpaceVToolbar toolbar
    ) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.loadView = loadView;
    }

    @NonNull
    public static SpaceForumActivityNormalUserGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root view, not yet
        // attached to anything, so the caller decides where to place it.
        View rootView = inflater.inflate(R.layout.space_forum_activity_normal_user_group_chat, null, false);
        // id always holds the view being looked up, so a missing one can be named in the exception
        int id = R.id.normal_user_group_refreshLayout;
        SpaceVSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout != null) {
            id = R.id.normal_user_group_rv;
            HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.simple_title_bar;
                SpaceVToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.smart_load_view;
                    SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
                    if (loadView != null) {
                        id = R.id.status_bar;
                        // The status bar must be present for inflate to succeed, but it is not
                        // passed to the constructor, so no field exposes it.
                        VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
                        if (statusBar != null) {
                            // The cast requires the layout's root element to be a
                            // ConstraintLayout; any other root type throws ClassCastException
                            // here.
                            return new SpaceForumActivityNormalUserGroupChatBinding((ConstraintLayout) rootView, recyclerView
                            , loadView
                            , refreshLayout
                            , toolbar
                            );
                        }

                    }

                }

            }
        }

        // Reached from any failed lookup. If the refresh layout and list are found but the toolbar
        // is not, id still equals R.id.simple_title_bar, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
