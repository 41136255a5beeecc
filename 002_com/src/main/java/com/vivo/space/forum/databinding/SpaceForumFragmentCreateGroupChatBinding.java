/*
 * Inflates the create-group-chat fragment layout and keeps typed references to its refresh layout,
 * recycler view and load view. The inflate factory is the only way to get an instance. It looks up
 * each child by ID in a fixed order and either returns a fully populated binding or throws, naming
 * the first ID it could not find. getRoot and getRootLayout return the same FrameLayout; getRoot
 * types it as View to satisfy the ViewBinding contract.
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

public final class SpaceForumFragmentCreateGroupChatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SpaceVSmartRefreshLayout refreshLayout;

    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    @NonNull
    public final SmartLoadView loadView;

    /**
     * The parameter order differs from the field order (recycler view, then load view, then
     * refresh layout), so callers must follow this signature rather than the field order.
     */
    private SpaceForumFragmentCreateGroupChatBinding(@NonNull FrameLayout rootView,
                                                     @NonNull HeaderAndFooterRecyclerView recyclerView,
                                                     @NonNull SmartLoadView loadView,
                                                     @NonNull SpaceVSmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.loadView = loadView;
    }

    @NonNull
    public static SpaceForumFragmentCreateGroupChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // With attachToRoot false, root (which may be null) only supplies layout params, and the
        // caller must attach the returned root view itself.
        View view = inflater.inflate(R.layout.space_forum_fragment_create_group_chat, root, false);
        // Reassigned before every lookup, so when a lookup fails it still holds the ID of the view
        // that was missing.
        int id;
        // Every break leaves this labeled block, which skips the return and falls through to the
        // throw below.
        missingId:
        {
            id = R.id.create_group_refreshLayout;
            SpaceVSmartRefreshLayout refreshLayout = (SpaceVSmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.create_group_rv;
            HeaderAndFooterRecyclerView recyclerView = (HeaderAndFooterRecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smart_load_view;
            SmartLoadView loadView = (SmartLoadView) ViewBindings.findChildViewById(view, id);
            if (loadView == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a FrameLayout; if it is not, a
            // ClassCastException is thrown.
            return new SpaceForumFragmentCreateGroupChatBinding((FrameLayout) view, recyclerView, loadView, refreshLayout);
        }
        // For example, if create_group_rv is absent, id still equals R.id.create_group_rv here, so
        // the message names that resource.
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
