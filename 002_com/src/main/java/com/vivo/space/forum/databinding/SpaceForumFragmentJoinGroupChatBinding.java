/*
 * Inflates the join-group-chat fragment layout and keeps typed references to its refresh layout,
 * recycler view and load view. inflate looks up each child by ID in a fixed order. It either
 * builds the binding or throws, naming the first ID that was not found. getRoot and getRootLayout
 * hand back the same FrameLayout root.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;

public final class SpaceForumFragmentJoinGroupChatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SpaceVSmartRefreshLayout refreshLayout;

    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    @NonNull
    public final SmartLoadView loadView;

    /**
     * Parameters are ordered recycler view, load view, refresh layout, which is not the field
     * order, so callers must follow this signature.
     */
    private SpaceForumFragmentJoinGroupChatBinding(@NonNull FrameLayout rootView,
                                                   @NonNull HeaderAndFooterRecyclerView recyclerView,
                                                   @NonNull SmartLoadView loadView,
                                                   @NonNull SpaceVSmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.loadView = loadView;
    }

    @NonNull
    public static SpaceForumFragmentJoinGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // root only supplies layout params because attachToRoot is false; attaching the returned
        // view stays the caller's job.
        View view = inflater.inflate(R.layout.space_forum_fragment_join_group_chat, root, false);
        // Holds the ID being searched for, so after a failed lookup the throw can name that exact
        // view.
        int id;
        // A break from any check skips the return and reaches the throw after this block.
        missingId:
        {
            id = R.id.join_group_refreshLayout;
            SpaceVSmartRefreshLayout refreshLayout = (SpaceVSmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.join_group_rv;
            HeaderAndFooterRecyclerView recyclerView = (HeaderAndFooterRecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smart_load_view;
            SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(view, id);
            if (loadView == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a FrameLayout; any other type
            // raises ClassCastException.
            return new SpaceForumFragmentJoinGroupChatBinding((FrameLayout) view, recyclerView, loadView, refreshLayout);
        }
        // For example, if join_group_refreshLayout is missing, the first check breaks out with id
        // equal to that resource, and the message names it.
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
