package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.forum.view.ForumCropView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

/**
 * Binds the image-crop screen's layout. inflate inflates it detached, then runs seven child
 * lookups in a fixed order, nesting one inside the previous success. The first null result drops
 * out to a single NullPointerException that names that id. Six children become public fields, and
 * the crop frame is verified but not kept. The root must be a ConstraintLayout for the final cast.
 */
public final class SpaceForumActivityForumImageCropBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * A plain View, kept without a narrower type, used as the status-bar placeholder.
     */
    @NonNull
    public final View cropStatusBarHolder;
    @NonNull
    public final ImageView leftButton;
    /**
     * Bound from R.id.person_bg_crop and not from an id matching its field name.
     */
    @NonNull
    public final ForumCropView cropView;
    @NonNull
    public final SpaceVButton saveButton;
    @NonNull
    public final LinearLayout simpleTitleBar;
    @NonNull
    public final SpaceTextView title;

    private SpaceForumActivityForumImageCropBinding(@NonNull ConstraintLayout rootLayout, @NonNull View cropStatusBarHolder, @NonNull ImageView leftButton, @NonNull ForumCropView cropView, @NonNull SpaceVButton saveButton, @NonNull LinearLayout simpleTitleBar, @NonNull SpaceTextView title) {
        this.rootLayout = rootLayout;
        this.cropStatusBarHolder = cropStatusBarHolder;
        this.leftButton = leftButton;
        this.cropView = cropView;
        this.saveButton = saveButton;
        this.simpleTitleBar = simpleTitleBar;
        this.title = title;
    }

    @NonNull
    public static SpaceForumActivityForumImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.space_forum_activity_forum_image_crop, null, false);
        // The frame is looked up only to confirm it exists; no field stores it.
        int id = R.id.crop_frame;
        FrameLayout cropFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (cropFrame != null) {
            id = R.id.crop_home_status_bar_holder;
            // No cast here, so any view type under this id is accepted.
            View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder != null) {
                id = R.id.left_button;
                ImageView leftButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (leftButton != null) {
                    // Example: if this lookup returns null, id still equals R.id.person_bg_crop at
                    // the throw, and the message names person_bg_crop.
                    id = R.id.person_bg_crop;
                    ForumCropView cropView = (ForumCropView) ViewBindings.findChildViewById(rootView, id);
                    if (cropView != null) {
                        // The save button field is bound from R.id.save_btn.
                        id = R.id.save_btn;
                        SpaceVButton saveBtn = (SpaceVButton) ViewBindings.findChildViewById(rootView, id);
                        if (saveBtn != null) {
                            id = R.id.simple_title_bar;
                            LinearLayout simpleTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (simpleTitleBar != null) {
                                id = R.id.title;
                                SpaceTextView title = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    // Arguments go in the constructor's parameter order, with
                                    // status bar holder before left button, which matches the
                                    // field order.
                                    return new SpaceForumActivityForumImageCropBinding((ConstraintLayout) rootView, statusBarHolder, leftButton, cropView, saveBtn, simpleTitleBar, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the seven lookups is null. Because the order is fixed, a missing
        // crop_frame is reported even if later views are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
