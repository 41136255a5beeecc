/*
 * Binds one cell of the moment picture grid from an existing root view. bind looks up ten child
 * views by id and treats the root itself as the layout field, so the binding holds eleven views
 * plus the root. Every one of those views must exist in each cell whatever state it later shows;
 * their visibility and content are left to the caller.
 */
package com.vivo.space.forum.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceForumMomentAddPicGridViewBinding implements ViewBinding {
    /**
     * The same object as layout; both refer to the view passed to bind.
     */
    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final ImageView addPicIcon;

    @NonNull
    public final SpaceTextView addPicIconContent;

    @NonNull
    public final View bg;

    @NonNull
    public final SpaceTextView checkHint;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final SpaceView failBg;

    @NonNull
    public final SpaceTextView failHint;

    @NonNull
    public final ImageView failIcon;

    /**
     * Not found by id: bind assigns the root itself. So layout is the same object getRoot()
     * returns, and changing either changes the same view.
     */
    @NonNull
    public final SpaceConstraintLayout layout;

    @NonNull
    public final RadiusImageView uploadedImageIv;

    private SpaceForumMomentAddPicGridViewBinding(@NonNull SpaceConstraintLayout rootView,
            @NonNull ImageView addPicIcon, @NonNull SpaceTextView addPicIconContent,
            @NonNull View bg, @NonNull SpaceTextView checkHint, @NonNull ImageView checkIcon,
            @NonNull ImageView deleteIv, @NonNull SpaceView failBg, @NonNull SpaceTextView failHint,
            @NonNull ImageView failIcon, @NonNull SpaceConstraintLayout layout,
            @NonNull RadiusImageView uploadedImageIv) {
        this.rootView = rootView;
        this.addPicIcon = addPicIcon;
        this.addPicIconContent = addPicIconContent;
        this.bg = bg;
        this.checkHint = checkHint;
        this.checkIcon = checkIcon;
        this.deleteIv = deleteIv;
        this.failBg = failBg;
        this.failHint = failHint;
        this.failIcon = failIcon;
        this.layout = layout;
        this.uploadedImageIv = uploadedImageIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No inflation happens here; rootView must already hold the grid cell layout. Lookups run in
     * field order, each setting id first, and the first null result skips the rest and reaches the
     * throw. bg is typed View, so any view class with that id passes.
     */
    @NonNull
    public static SpaceForumMomentAddPicGridViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.add_pic_icon;
            ImageView addPicIcon = ViewBindings.findChildViewById(rootView, id);
            if (addPicIcon != null) {
                id = R.id.add_pic_icon_content;
                SpaceTextView addPicIconContent = ViewBindings.findChildViewById(rootView, id);
                if (addPicIconContent != null) {
                    id = R.id.bg;
                    View bg = ViewBindings.findChildViewById(rootView, id);
                    if (bg != null) {
                        id = R.id.check_hint;
                        SpaceTextView checkHint = ViewBindings.findChildViewById(rootView, id);
                        if (checkHint != null) {
                            id = R.id.check_icon;
                            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
                            if (checkIcon != null) {
                                id = R.id.delete_iv;
                                ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
                                if (deleteIv != null) {
                                    id = R.id.fail_bg;
                                    SpaceView failBg = ViewBindings.findChildViewById(rootView, id);
                                    if (failBg != null) {
                                        id = R.id.fail_hint;
                                        SpaceTextView failHint = ViewBindings.findChildViewById(rootView, id);
                                        if (failHint != null) {
                                            id = R.id.fail_icon;
                                            ImageView failIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (failIcon != null) {
                                                // The root is cast here, between the fail_icon and
                                                // uploaded_image_iv lookups. A root that is not a
                                                // SpaceConstraintLayout therefore throws
                                                // ClassCastException once the first nine lookups
                                                // succeed, before uploaded_image_iv is checked.
                                                SpaceConstraintLayout layout = (SpaceConstraintLayout) rootView;
                                                // uploaded_image_iv is the last required view; if it
                                                // alone is missing, the exception names it.
                                                id = R.id.uploaded_image_iv;
                                                RadiusImageView uploadedImageIv = ViewBindings.findChildViewById(rootView, id);
                                                if (uploadedImageIv != null) {
                                                    return new SpaceForumMomentAddPicGridViewBinding((SpaceConstraintLayout) rootView,
                                                            addPicIcon, addPicIconContent, bg, checkHint, checkIcon, deleteIv,
                                                            failBg, failHint, failIcon, layout, uploadedImageIv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with add_pic_icon through check_icon found and delete_iv missing, id is
        // R.id.delete_iv. The message names the delete_iv resource, and none of the later ids are
        // checked.
        String resourceName = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a caller never holds a partially bound cell.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
