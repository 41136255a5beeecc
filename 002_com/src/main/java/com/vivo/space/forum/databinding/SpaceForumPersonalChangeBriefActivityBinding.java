/*
 * Inflates the space_forum_personal_change_brief_activity layout and binds its confirm button,
 * edit text, number text and toolbar. inflate looks up six IDs in order and throws with the
 * resource name of the first one it cannot find. header_layout and status_bar take part in that
 * check but are not stored, so the layout must contain them although no field exposes them. The
 * root must be a RelativeLayout, and it is cast only after all lookups pass.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumPersonalChangeBriefActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final SpaceVButton confirmBtn;
    @NonNull
    public final SpaceEditText et;
    @NonNull
    public final SpaceTextView numberTv;
    @NonNull
    public final SpaceVToolbar toolbar;

    private SpaceForumPersonalChangeBriefActivityBinding(
        @NonNull RelativeLayout rootView,
        @NonNull SpaceVButton confirmBtn,
        @NonNull SpaceEditText et,
        @NonNull SpaceTextView numberTv,
        @NonNull SpaceVToolbar toolbar
    ) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.et = et;
        this.numberTv = numberTv;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Same root as getRoot, returned with its RelativeLayout type.
     */
    @NonNull
    public final RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SpaceForumPersonalChangeBriefActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree is built on its own and the root's
        // layout_ attributes are not applied; attaching the root is up to the caller.
        View root = inflater.inflate(R.layout.space_forum_personal_change_brief_activity, null, false);
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            id = R.id.confirm_btn;
            SpaceVButton confirmBtn = ViewBindings.findChildViewById(root, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.et;
            SpaceEditText et = ViewBindings.findChildViewById(root, id);
            if (et == null) {
                break missingId;
            }

            // header_layout is only checked for presence; this local is never passed on.
            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(root, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.number_tv;
            SpaceTextView numberTv = ViewBindings.findChildViewById(root, id);
            if (numberTv == null) {
                break missingId;
            }

            // Like header_layout, status_bar must exist for inflate to succeed but is not stored
            // in the binding.
            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(root, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            SpaceVToolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // Only the four kept children go to the constructor, in field order; the two views
            // checked only for presence are left out.
            return new SpaceForumPersonalChangeBriefActivityBinding((RelativeLayout) root,
                    confirmBtn, et, numberTv, toolbar);
        }
        // Example: with every view present except toolbar, five checks pass, id holds R.id.toolbar
        // at the break, and the message names that resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
