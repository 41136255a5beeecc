/*
 * Inflates the zone member list layout and keeps its one required child, a header-and-footer
 * recycler view, alongside the FrameLayout root. inflate looks up that single ID inside a labeled
 * block. If it is absent, the break leads to a NullPointerException naming the ID.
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

public final class SpaceForumFragmentZoneMemberListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Exposed as memberList although the layout ID is rv.
     */
    @NonNull
    public final HeaderAndFooterRecyclerView memberList;

    private SpaceForumFragmentZoneMemberListBinding(@NonNull FrameLayout rootLayout,
            @NonNull HeaderAndFooterRecyclerView memberList) {
        this.rootLayout = rootLayout;
        this.memberList = memberList;
    }

    @NonNull
    public final FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceForumFragmentZoneMemberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent, which may be null, only supplies layout params and the
        // caller attaches the view.
        View root = inflater.inflate(R.layout.space_forum_fragment_zone_member_list, parent, false);

        int id;
        missingId:
        {
            id = R.id.rv;
            HeaderAndFooterRecyclerView rv = ViewBindings.findChildViewById(root, id);
            if (rv == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root element is not a FrameLayout.
            return new SpaceForumFragmentZoneMemberListBinding((FrameLayout) root, rv);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
