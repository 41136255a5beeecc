/*
 * Inflates the thumbnail holder layout and checks that it has a duration text, a selection
 * background and a thumbnail image, in that order, throwing with the first missing id's resource
 * name. The three checked views are dropped once found; only the root ConstraintLayout is kept,
 * and getRootLayout and getRoot both return it.
 */
package com.vivo.space.imagepicker.picker.databinding;

import com.vivo.space.imagepicker.picker.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class FragmentImageDetailThumbHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    private FragmentImageDetailThumbHolderBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static FragmentImageDetailThumbHolderBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_image_detail_thumb_holder, null, false);
        // id is kept current so the throw below names whichever lookup failed.
        int id = R.id.duration;
        SpaceTextView duration = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
        if (duration != null) {

            // The root cast sits between the first and second lookups, so a root of another type
            // fails with ClassCastException only after the duration view has been found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.select_bg;
            SpaceView selectBg = (SpaceView) ViewBindings.findChildViewById(rootView, id);
            if (selectBg != null) {
                id = R.id.thumb_image;
                SpaceImageView thumbImage = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                if (thumbImage != null) {
                    // Reached only when all three views exist.
                    return new FragmentImageDetailThumbHolderBinding(rootLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
