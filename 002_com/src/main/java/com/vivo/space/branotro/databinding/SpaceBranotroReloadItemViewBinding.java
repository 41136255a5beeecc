/*
 * Gives typed access to a reload item layout whose root is a ConstraintLayout and which exposes
 * its reload button. The static bind call looks up the reload button, image and text children by
 * id, in that order. At the first lookup that comes back null it stops and throws, naming that id;
 * otherwise it wraps the root and the button in a new instance.
 */
package com.vivo.space.branotro.databinding;

import com.vivo.space.branotro.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceBranotroReloadItemViewBinding implements ViewBinding {
    /**
     * Holds the bound view after it is cast to ConstraintLayout; getRoot returns this object.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final SpaceVButton reloadButton;

    private SpaceBranotroReloadItemViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull SpaceVButton reloadButton) {
        this.rootLayout = rootLayout;
        this.reloadButton = reloadButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceBranotroReloadItemViewBinding bind(@NonNull View rootView) {
        // After the labeled break, id still holds the last id tried, so it names the view that was
        // missing. For example, if the image is absent, id holds reload_img and the message names
        // that resource.
        int id;
        missingId: {
            id = R.id.reload_button;
            SpaceVButton reloadButton = ViewBindings.findChildViewById(rootView, id);
            if (reloadButton == null) {
                break missingId;
            }

            id = R.id.reload_img;
            SpaceImageView reloadImg = ViewBindings.findChildViewById(rootView, id);
            if (reloadImg == null) {
                break missingId;
            }

            id = R.id.reload_text;
            SpaceTextView reloadText = ViewBindings.findChildViewById(rootView, id);
            if (reloadText == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new SpaceBranotroReloadItemViewBinding(rootLayout, reloadButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
