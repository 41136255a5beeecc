/*
 * Inflates the layout for choosing a long-text cover and checks that its eight required child
 * views exist. Only the photo layout, the cover list and the title bar are kept for callers. As in
 * the other bindings, a failed lookup breaks out of the labelled block, and the tracked id is
 * turned into a NullPointerException message.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceForumActivitySelectLongTextCoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout selectCoverPhotoLayout;

    @NonNull
    public final RecyclerView selectCoverRv;

    @NonNull
    public final SpaceVToolbar selectCoverTitleBar;

    /**
     * Private; only inflate calls it, after every argument has passed its null check.
     */
    private SpaceForumActivitySelectLongTextCoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout selectCoverPhotoLayout, @NonNull RecyclerView selectCoverRv,
            @NonNull SpaceVToolbar selectCoverTitleBar) {
        this.rootView = rootView;
        this.selectCoverPhotoLayout = selectCoverPhotoLayout;
        this.selectCoverRv = selectCoverRv;
        this.selectCoverTitleBar = selectCoverTitleBar;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivitySelectLongTextCoverBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the unattached root of the layout.
        View rootView = inflater.inflate(R.layout.space_forum_activity_select_long_text_cover, null, false);
        // Cast before any lookup. A root of another type fails with ClassCastException before any
        // missing view can be reported.
        ConstraintLayout rootView_ = (ConstraintLayout) rootView;
        // Always set just before each lookup, so after a break it identifies the view that was not
        // found.
        int id;
        missingId: {
            // select_cover_line is one of five views, along with photo_img, photo_right_icon,
            // photo_text and select_cover_text, that must exist but are not passed on.
            id = R.id.select_cover_line;
            SpaceView selectCoverLine = ViewBindings.findChildViewById(rootView, id);
            if (selectCoverLine == null) {
                break missingId;
            }

            id = R.id.select_cover_photo_img;
            SpaceImageView selectCoverPhotoImg = ViewBindings.findChildViewById(rootView, id);
            if (selectCoverPhotoImg == null) {
                break missingId;
            }

            id = R.id.select_cover_photo_layout;
            RelativeLayout selectCoverPhotoLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectCoverPhotoLayout == null) {
                break missingId;
            }

            id = R.id.select_cover_photo_right_icon;
            SpaceImageView selectCoverPhotoRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectCoverPhotoRightIcon == null) {
                break missingId;
            }

            id = R.id.select_cover_photo_text;
            SpaceTextView selectCoverPhotoText = ViewBindings.findChildViewById(rootView, id);
            if (selectCoverPhotoText == null) {
                break missingId;
            }

            id = R.id.select_cover_rv;
            RecyclerView selectCoverRv = ViewBindings.findChildViewById(rootView, id);
            if (selectCoverRv == null) {
                break missingId;
            }

            id = R.id.select_cover_text;
            SpaceTextView selectCoverText = ViewBindings.findChildViewById(rootView, id);
            if (selectCoverText == null) {
                break missingId;
            }

            id = R.id.select_cover_title_bar;
            SpaceVToolbar selectCoverTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (selectCoverTitleBar == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new SpaceForumActivitySelectLongTextCoverBinding(rootView_,
                    selectCoverPhotoLayout, selectCoverRv, selectCoverTitleBar);
        }
        // Converts the failing id to its "package:type/entry" name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
