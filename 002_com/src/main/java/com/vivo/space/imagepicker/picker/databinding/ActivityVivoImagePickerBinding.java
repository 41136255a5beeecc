/*
 * Binds the image picker activity layout and keeps only its root and status bar. inflate inflates
 * the layout without a parent, requires the container and then the status bar, and throws a
 * NullPointerException naming the first missing id. getRootLayout and getRoot return the same
 * root.
 */
package com.vivo.space.imagepicker.picker.databinding;

import com.vivo.space.imagepicker.picker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceView;

public final class ActivityVivoImagePickerBinding implements ViewBinding {
    @NonNull
    public final SpaceView statusBar;
    @NonNull
    private final ConstraintLayout rootLayout;

    private ActivityVivoImagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull SpaceView statusBar) {
        this.rootLayout = rootView;
        this.statusBar = statusBar;
    }

    @NonNull
    public static ActivityVivoImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_vivo_image_picker, null, false);
        int id = R.id.container;
        // The container is looked up only to require that it exists; the binding does not keep it.
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            // The root cast comes after the container check, so a root that is not a
            // ConstraintLayout fails with ClassCastException only once the container has been
            // found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.status_bar;
            SpaceView statusBar = (SpaceView) ViewBindings.findChildViewById(rootView, id);
            if (statusBar != null) {
                return new ActivityVivoImagePickerBinding(rootLayout, statusBar);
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
