/*
 * Binds an already inflated protection title row, a SpaceConstraintLayout with a content text and
 * a left and a right image. The static bind looks up the three children by id in order and throws
 * with the first missing id's resource name. When all are found, it wraps the passed view as root,
 * and getRoot returns it.
 */
package com.vivo.space.branotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceBranotroHomeProtectTitleBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to SpaceConstraintLayout.
     */
    @NonNull
    private final SpaceConstraintLayout rootLayout;

    @NonNull
    public final SpaceTextView contentText;

    @NonNull
    public final SpaceImageView leftImage;

    @NonNull
    public final SpaceImageView rightImage;

    /**
     * Private, so instances come only from bind, after all three children were found.
     */
    private SpaceBranotroHomeProtectTitleBinding(@NonNull SpaceConstraintLayout rootView, @NonNull SpaceTextView contentText, @NonNull SpaceImageView leftImage, @NonNull SpaceImageView rightImage) {
        this.rootLayout = rootView;
        this.contentText = contentText;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @NonNull
    public static SpaceBranotroHomeProtectTitleBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so the exception below names the missing view.
        int id = R.id.content;
        SpaceTextView contentText = (SpaceTextView) ViewBindings.findChildViewById(view, id);
        if (contentText != null) {
            id = R.id.left_img;
            SpaceImageView leftImage = (SpaceImageView) ViewBindings.findChildViewById(view, id);
            if (leftImage != null) {
                id = R.id.right_img;
                SpaceImageView rightImage = (SpaceImageView) ViewBindings.findChildViewById(view, id);
                if (rightImage != null) {
                    // Casting the passed view here throws ClassCastException if the root is not a
                    // SpaceConstraintLayout.
                    return new SpaceBranotroHomeProtectTitleBinding((SpaceConstraintLayout) view, contentText, leftImage, rightImage);
                }
            }
        }
        // Reached only when a lookup returned null; a missing right image leaves id =
        // R.id.right_img, so the message names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
