/*
 * Inflates the space_forum_person_bg_chosen_layout resource and binds its views in one step.
 * inflate builds the view tree with no parent, looks up eleven child IDs in a fixed order and
 * throws naming the first one absent. status_background and top_mask_bg are checked but not kept,
 * so the layout must contain them even though no field exposes them. The other nine children and
 * the ConstraintLayout root become final fields, and getRoot and getRootView both return that
 * root.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceBackIcon;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceForumPersonBgChosenLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SpaceView bg;
    @NonNull
    public final SpaceVDivider bottomDividerLine;
    @NonNull
    public final SpaceBackIcon leftIv;
    @NonNull
    public final SmartLoadView loadView;
    @NonNull
    public final SpaceRecyclerView rv;
    @NonNull
    public final SpaceTextView saveBtn;
    @NonNull
    public final View saveBtnBg;
    @NonNull
    public final SpaceImageView topBg;
    @NonNull
    public final SpaceVDivider topDividerLine;

    private SpaceForumPersonBgChosenLayoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull SpaceView bg,
        @NonNull SpaceVDivider bottomDividerLine,
        @NonNull SpaceBackIcon leftIv,
        @NonNull SmartLoadView loadView,
        @NonNull SpaceRecyclerView rv,
        @NonNull SpaceTextView saveBtn,
        @NonNull View saveBtnBg,
        @NonNull SpaceImageView topBg,
        @NonNull SpaceVDivider topDividerLine
    ) {
        this.rootView = rootView;
        this.bg = bg;
        this.bottomDividerLine = bottomDividerLine;
        this.leftIv = leftIv;
        this.loadView = loadView;
        this.rv = rv;
        this.saveBtn = saveBtn;
        this.saveBtnBg = saveBtnBg;
        this.topBg = topBg;
        this.topDividerLine = topDividerLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root joins no hierarchy and its layout_
     * attributes are not turned into LayoutParams; attaching the returned root is up to the
     * caller.
     */
    @NonNull
    public static SpaceForumPersonBgChosenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.space_forum_person_bg_chosen_layout, null, false);
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            id = R.id.bg;
            SpaceView bg = ViewBindings.findChildViewById(root, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.bottom_divider_line;
            SpaceVDivider bottomDividerLine = ViewBindings.findChildViewById(root, id);
            if (bottomDividerLine == null) {
                break missingId;
            }

            id = R.id.left_iv;
            SpaceBackIcon leftIv = ViewBindings.findChildViewById(root, id);
            if (leftIv == null) {
                break missingId;
            }

            id = R.id.load_view;
            SmartLoadView loadView = ViewBindings.findChildViewById(root, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.rv;
            SpaceRecyclerView rv = ViewBindings.findChildViewById(root, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.save_btn;
            SpaceTextView saveBtn = ViewBindings.findChildViewById(root, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.save_btn_bg;
            View saveBtnBg = ViewBindings.findChildViewById(root, id);
            if (saveBtnBg == null) {
                break missingId;
            }

            // status_background is required here but dropped after the check; removing it from the
            // layout makes inflate throw even though no field uses it.
            id = R.id.status_background;
            VStatusBar statusBackground = ViewBindings.findChildViewById(root, id);
            if (statusBackground == null) {
                break missingId;
            }

            id = R.id.top_bg;
            SpaceImageView topBg = ViewBindings.findChildViewById(root, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.top_divider_line;
            SpaceVDivider topDividerLine = ViewBindings.findChildViewById(root, id);
            if (topDividerLine == null) {
                break missingId;
            }

            // Last required view. Like status_background, top_mask_bg is checked and then dropped,
            // so it is not passed to the constructor.
            id = R.id.top_mask_bg;
            SpaceView topMaskBg = ViewBindings.findChildViewById(root, id);
            if (topMaskBg == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The root is cast to ConstraintLayout
            // here, so a root of another type throws ClassCastException only after every child was
            // found.
            return new SpaceForumPersonBgChosenLayoutBinding((ConstraintLayout) root, bg,
                    bottomDividerLine, leftIv, loadView, rv, saveBtn, saveBtnBg, topBg,
                    topDividerLine);
        }
        // Example: if the inflated layout lacks load_view, then bg, bottom_divider_line and
        // left_iv are found, the fourth check breaks out with id set to R.id.load_view, and the
        // message ends with that resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
