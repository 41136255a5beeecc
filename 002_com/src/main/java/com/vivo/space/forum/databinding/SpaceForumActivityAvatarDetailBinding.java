package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

/**
 * Binds the avatar-detail layout. inflate inflates it with no parent and finds three required
 * children in order. It throws a NullPointerException naming the first one that is absent. All
 * three children are kept, and the root is cast to ConstraintLayout.
 */
public final class SpaceForumActivityAvatarDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final SpaceImageView avatarImage;
    @NonNull
    public final SpaceImageView backIcon;
    @NonNull
    public final SpaceTextView hintText;

    private SpaceForumActivityAvatarDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull SpaceImageView avatarImage, @NonNull SpaceImageView backIcon, @NonNull SpaceTextView hintText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.backIcon = backIcon;
        this.hintText = hintText;
    }

    @NonNull
    public static SpaceForumActivityAvatarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.space_forum_activity_avatar_detail, null, false);
        // The avatar image comes from R.id.avatar_detail, so the field name differs from the
        // layout id it binds.
        int id = R.id.avatar_detail;
        SpaceImageView avatarImage = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            // id is overwritten before each lookup, so a missing back icon is reported as
            // back_icon and not as avatar_detail.
            id = R.id.back_icon;
            SpaceImageView backIcon = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIcon != null) {
                id = R.id.hint_text;
                SpaceTextView hintText = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                if (hintText != null) {
                    // Reached only after all three lookups succeed. If any of them is null,
                    // control falls past the nested ifs to the throw.
                    return new SpaceForumActivityAvatarDetailBinding((ConstraintLayout) rootView, avatarImage, backIcon, hintText);
                }
            }
        }
        // The message names the id of the lookup that failed, resolved through the root's
        // resources.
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
