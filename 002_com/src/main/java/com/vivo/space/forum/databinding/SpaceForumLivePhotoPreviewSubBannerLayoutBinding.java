/*
 * Binds the live photo preview sub-banner layout. inflate creates the layout against a
 * ForumPostPreviewShowLivePhotoController parent, appends the new root to that parent, and then
 * resolves the control container and cover image by id. The live photo icon and text views must be
 * present but are not kept. The private constructor makes inflate the only source of instances.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.forum.utils.ForumPostPreviewShowLivePhotoController;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceForumLivePhotoPreviewSubBannerLayoutBinding implements ViewBinding {
    @NonNull
    private final SpaceRelativeLayout rootView;

    @NonNull
    public final SpaceRelativeLayout controlLayout;

    @NonNull
    public final SpaceImageView coverImg;

    private SpaceForumLivePhotoPreviewSubBannerLayoutBinding(@NonNull SpaceRelativeLayout rootView,
            @NonNull SpaceRelativeLayout controlLayout, @NonNull SpaceImageView coverImg) {
        this.rootView = rootView;
        this.controlLayout = controlLayout;
        this.coverImg = coverImg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumLivePhotoPreviewSubBannerLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ForumPostPreviewShowLivePhotoController parent) {
        // attachToRoot is false, so the parent only supplies layout params during inflation. The
        // explicit addView on the next line is what puts the root into the parent. That happens
        // before any child lookup, so a missing view still leaves the root attached to parent when
        // the exception is thrown.
        View root = inflater.inflate(R.layout.space_forum_live_photo_preview_sub_banner_layout, parent, false);
        parent.addView(root);
        int id;
        missingId: {
            id = R.id.control_layout;
            SpaceRelativeLayout controlLayout = ViewBindings.findChildViewById(root, id);
            if (controlLayout != null) {
                id = R.id.cover_img;
                SpaceImageView coverImg = ViewBindings.findChildViewById(root, id);
                if (coverImg != null) {
                    // live_photo_icon and live_photo_tv are checked only for presence; a missing
                    // one still makes inflate throw.
                    id = R.id.live_photo_icon;
                    SpaceImageView livePhotoIcon = ViewBindings.findChildViewById(root, id);
                    if (livePhotoIcon != null) {
                        id = R.id.live_photo_tv;
                        SpaceTextView livePhotoTv = ViewBindings.findChildViewById(root, id);
                        if (livePhotoTv != null) {
                            return new SpaceForumLivePhotoPreviewSubBannerLayoutBinding((SpaceRelativeLayout) root,
                                    controlLayout, coverImg);
                        }
                    }
                }
            }
        }
        // id holds the last id tried. For example, it is R.id.cover_img when control_layout was
        // found but cover_img was not.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
