/*
 * Wraps an item view that the caller has already inflated and exposes its children as typed final
 * fields. The static bind method looks up ten required child IDs in a fixed order. It stops at the
 * first one it cannot find and throws an exception naming that ID's resource. Only when every
 * child is present does it call the private constructor. The root itself is reused as the layout
 * field, so the caller must pass a SpaceConstraintLayout.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceForumMomentAddPicItemViewBinding implements ViewBinding {
    /**
     * Root the binding was made from; getRoot returns it, and the public layout field points to
     * this same object.
     */
    @NonNull
    private final SpaceConstraintLayout rootView;
    @NonNull
    public final ImageView addPicIcon;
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
    @NonNull
    public final ImageView livePhotoIv;
    /**
     * Not a child lookup: bind fills it with the root view itself, so layout and getRoot() refer
     * to one view.
     */
    @NonNull
    public final SpaceConstraintLayout layout;
    @NonNull
    public final RadiusImageView uploadedImageIv;

    /**
     * Private, so instances come only from bind, which has already checked each looked-up child
     * for null.
     */
    private SpaceForumMomentAddPicItemViewBinding(
        @NonNull SpaceConstraintLayout rootView,
        @NonNull ImageView addPicIcon,
        @NonNull View bg,
        @NonNull SpaceTextView checkHint,
        @NonNull ImageView checkIcon,
        @NonNull ImageView deleteIv,
        @NonNull SpaceView failBg,
        @NonNull SpaceTextView failHint,
        @NonNull ImageView failIcon,
        @NonNull ImageView livePhotoIv,
        @NonNull SpaceConstraintLayout layout,
        @NonNull RadiusImageView uploadedImageIv
    ) {
        this.rootView = rootView;
        this.addPicIcon = addPicIcon;
        this.bg = bg;
        this.checkHint = checkHint;
        this.checkIcon = checkIcon;
        this.deleteIv = deleteIv;
        this.failBg = failBg;
        this.failHint = failHint;
        this.failIcon = failIcon;
        this.livePhotoIv = livePhotoIv;
        this.layout = layout;
        this.uploadedImageIv = uploadedImageIv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The passed view must already be inflated, because bind only searches it.
     * ViewBindings.findChildViewById looks only among a ViewGroup's children, so a plain View root
     * fails at the first lookup with add_pic_icon.
     */
    @NonNull
    public static SpaceForumMomentAddPicItemViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            id = R.id.add_pic_icon;
            // Each step writes id before searching, so when a check breaks out, id still names
            // exactly the view that was not found. The generic return is cast to the declared
            // type, so a view with the right ID but the wrong class throws ClassCastException here
            // instead.
            ImageView addPicIcon = ViewBindings.findChildViewById(rootView, id);
            if (addPicIcon == null) {
                break missingId;
            }

            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.check_hint;
            SpaceTextView checkHint = ViewBindings.findChildViewById(rootView, id);
            if (checkHint == null) {
                break missingId;
            }

            id = R.id.check_icon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.delete_iv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.fail_bg;
            SpaceView failBg = ViewBindings.findChildViewById(rootView, id);
            if (failBg == null) {
                break missingId;
            }

            id = R.id.fail_hint;
            SpaceTextView failHint = ViewBindings.findChildViewById(rootView, id);
            if (failHint == null) {
                break missingId;
            }

            id = R.id.fail_icon;
            ImageView failIcon = ViewBindings.findChildViewById(rootView, id);
            if (failIcon == null) {
                break missingId;
            }

            id = R.id.live_photo_iv;
            ImageView livePhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (livePhotoIv == null) {
                break missingId;
            }

            // The root doubles as the layout field. This cast runs before the uploaded_image_iv
            // lookup, so a root of another type fails here with ClassCastException rather than the
            // missing-view exception.
            SpaceConstraintLayout layout = (SpaceConstraintLayout) rootView;

            id = R.id.uploaded_image_iv;
            RadiusImageView uploadedImageIv = ViewBindings.findChildViewById(rootView, id);
            if (uploadedImageIv == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root is cast again for the private
            // rootView field.
            return new SpaceForumMomentAddPicItemViewBinding((SpaceConstraintLayout) rootView,
                    addPicIcon, bg, checkHint, checkIcon, deleteIv, failBg, failHint, failIcon,
                    livePhotoIv, layout, uploadedImageIv);
        }
        // Turns the numeric ID into its resource name for the message. For example, if everything
        // before fail_hint was found but fail_hint was not, id still holds R.id.fail_hint and the
        // message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
