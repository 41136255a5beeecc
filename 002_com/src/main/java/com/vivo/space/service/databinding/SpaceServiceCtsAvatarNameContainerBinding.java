/*
 * Inflates the avatar-and-name container layout and exposes its avatar image, name text and
 * content slot as public fields. inflate creates the tree without attaching it to parent and
 * checks the three required children. If all are present, it passes them, with the root cast to
 * SpaceConstraintLayout, to the private constructor. A missing child ends in a
 * NullPointerException naming its id.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.CircleImageView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceServiceCtsAvatarNameContainerBinding implements ViewBinding {
    @NonNull
    public final CircleImageView avatarImg;

    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final SpaceTextView avatarName;

    @NonNull
    public final SpaceFrameLayout cardContentSlot;

    /**
     * Private, so fields are only ever filled by inflate after all three lookups have returned
     * non-null views.
     */
    private SpaceServiceCtsAvatarNameContainerBinding(@NonNull SpaceConstraintLayout rootView,
            @NonNull CircleImageView avatarImg, @NonNull SpaceTextView avatarName,
            @NonNull SpaceFrameLayout cardContentSlot) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.avatarName = avatarName;
        this.cardContentSlot = cardContentSlot;
    }

    @NonNull
    public static SpaceServiceCtsAvatarNameContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent, which may be null, only supplies layout params, and
        // the caller must add getRoot() to a container itself.
        View root = inflater.inflate(R.layout.space_service_cts_avatar_name_container, parent, false);
        int id;
        // A break leaves this block with id set to the lookup that failed; for example, a missing
        // cts_avatar_name is reported even though cts_avatar_img was found.
        missingId: {
        id = R.id.cts_avatar_img;
        CircleImageView avatarImg = ViewBindings.findChildViewById(root, id);
        if (avatarImg == null) {
            break missingId;
        }

        id = R.id.cts_avatar_name;
        SpaceTextView avatarName = ViewBindings.findChildViewById(root, id);
        if (avatarName == null) {
            break missingId;
        }

        id = R.id.cts_card_content_slot;
        SpaceFrameLayout cardContentSlot = ViewBindings.findChildViewById(root, id);
        if (cardContentSlot == null) {
            break missingId;
        }

        // The root is cast only after all three children are found, so a root of another class
        // throws ClassCastException here rather than earlier.
        return new SpaceServiceCtsAvatarNameContainerBinding((SpaceConstraintLayout) root,
                avatarImg, avatarName, cardContentSlot);
        }
        String missingId = root.getResources().getResourceName(id);
        // Throwing instead of returning keeps every public field of a constructed binding
        // non-null, matching their @NonNull annotations.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public SpaceConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
