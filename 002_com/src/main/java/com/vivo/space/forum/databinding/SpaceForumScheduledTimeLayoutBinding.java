/*
 * Binds an already inflated scheduled-time view instead of inflating a layout itself. bind
 * requires img, tips and title below the given root and keeps only img and tips. It uses the root
 * itself as both rootView and contentLayout, and throws naming the first missing id.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceVectorImageView;

public final class SpaceForumScheduledTimeLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SpaceVectorImageView img;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SpaceTextView tips;

    private SpaceForumScheduledTimeLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SpaceVectorImageView img,
            @NonNull ConstraintLayout contentLayout,
            @NonNull SpaceTextView tips
    ) {
        this.rootView = rootView;
        this.img = img;
        this.contentLayout = contentLayout;
        this.tips = tips;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The passed view must be a ConstraintLayout. The cast happens only after img is found, so a
     * missing img is reported before a wrong root type.
     */
    @NonNull
    public static SpaceForumScheduledTimeLayoutBinding bind(
            @NonNull View rootView
    ) {
        int i = R.id.img;
        SpaceVectorImageView img = ViewBindings.findChildViewById(rootView, i);
        if (img != null) {
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            i = R.id.tips;
            SpaceTextView tips = ViewBindings.findChildViewById(rootView, i);
            if (tips != null) {
                // title must exist for bind to succeed, but it is not stored.
                i = R.id.title;
                SpaceTextView title = ViewBindings.findChildViewById(rootView, i);
                if (title != null) {
                    // contentLayout is passed twice, so rootView and contentLayout refer to the
                    // same view.
                    return new SpaceForumScheduledTimeLayoutBinding(contentLayout, img, contentLayout, tips);
                }
            }
        }
        // Names the first missing id, checked in the order img, tips, title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
