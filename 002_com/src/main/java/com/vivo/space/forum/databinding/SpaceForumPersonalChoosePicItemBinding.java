/*
 * Wraps an item view that the caller has already inflated and exposes its children as typed
 * fields. bind looks up five child IDs in order and throws naming the first one absent. It reuses
 * the SpaceConstraintLayout root itself as the layout field, so layout and getRoot refer to one
 * view. The root is never looked up, and its type is enforced only by the casts in bind.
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
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceForumPersonalChoosePicItemBinding implements ViewBinding {
    @NonNull
    private final SpaceConstraintLayout rootView;
    @NonNull
    public final ImageView addPicIcon;
    @NonNull
    public final SpaceView bg;
    @NonNull
    public final RadiusImageView image;
    @NonNull
    public final SpaceTextView imageName;
    /**
     * Filled with the root view, not a child, so it is the same object that getRoot returns.
     */
    @NonNull
    public final SpaceConstraintLayout layout;
    @NonNull
    public final SpaceVCheckBox selectBtn;

    private SpaceForumPersonalChoosePicItemBinding(
        @NonNull SpaceConstraintLayout rootView,
        @NonNull ImageView addPicIcon,
        @NonNull SpaceView bg,
        @NonNull RadiusImageView image,
        @NonNull SpaceTextView imageName,
        @NonNull SpaceConstraintLayout layout,
        @NonNull SpaceVCheckBox selectBtn
    ) {
        this.rootView = rootView;
        this.addPicIcon = addPicIcon;
        this.bg = bg;
        this.image = image;
        this.imageName = imageName;
        this.layout = layout;
        this.selectBtn = selectBtn;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The passed view must already be inflated; bind neither inflates nor attaches it, it only
     * searches its children.
     */
    @NonNull
    public static SpaceForumPersonalChoosePicItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            id = R.id.add_pic_icon;
            ImageView addPicIcon = ViewBindings.findChildViewById(rootView, id);
            if (addPicIcon == null) {
                break missingId;
            }

            id = R.id.bg;
            SpaceView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.image;
            RadiusImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_name;
            SpaceTextView imageName = ViewBindings.findChildViewById(rootView, id);
            if (imageName == null) {
                break missingId;
            }

            // The cast happens between the image_name and select_btn lookups, so a root of another
            // type throws ClassCastException before select_btn is checked.
            SpaceConstraintLayout layout = (SpaceConstraintLayout) rootView;

            id = R.id.select_btn;
            SpaceVCheckBox selectBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectBtn == null) {
                break missingId;
            }

            // The root is cast a second time for the private field; both casts refer to the same
            // object.
            return new SpaceForumPersonalChoosePicItemBinding((SpaceConstraintLayout) rootView,
                    addPicIcon, bg, image, imageName, layout, selectBtn);
        }
        // Example: if add_pic_icon, bg and image exist but image_name does not, the break leaves
        // id as R.id.image_name and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
