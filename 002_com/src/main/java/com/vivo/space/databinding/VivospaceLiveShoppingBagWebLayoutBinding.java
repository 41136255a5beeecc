/*
 * Binds the live shopping bag web layout, inflated from layout id 2131494112 with no parent.
 * inflate requires four children in order and throws a NullPointerException naming the first one
 * that is missing. The binding exposes those four children alongside the ConstraintLayout root.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vivo.space.R;

public final class VivospaceLiveShoppingBagWebLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View topView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final FrameLayout webContainer;

    /**
     * Used only by inflate, after all four lookups have returned views.
     */
    private VivospaceLiveShoppingBagWebLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View topView,
            @NonNull View bottomView,
            @NonNull ImageView closeImageView,
            @NonNull FrameLayout webContainer) {
        this.rootLayout = rootLayout;
        this.topView = topView;
        this.bottomView = bottomView;
        this.closeImageView = closeImageView;
        this.webContainer = webContainer;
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

    @NonNull
    public static VivospaceLiveShoppingBagWebLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {

        // With a null parent the tree is unattached, and its root carries no LayoutParams until
        // the caller adds it somewhere.
        View root = inflater.inflate(2131494112, null, false);

        int id;
        missingId: {
            // Ids 2131296739 and 2131296755 are the same ones the shopping bag layout binding
            // checks; here they are stored as topView and bottomView.
            View topView = ViewBindings.findChildViewById(root, 2131296739);
            if (topView == null) {
                id = 2131296739;
                break missingId;
            }

            View bottomView = ViewBindings.findChildViewById(root, 2131296755);
            if (bottomView == null) {
                id = 2131296755;
                break missingId;
            }

            ImageView closeImageView = ViewBindings.findChildViewById(root, R.id.close);
            if (closeImageView == null) {
                id = R.id.close;
                break missingId;
            }

            FrameLayout webContainer = ViewBindings.findChildViewById(root, 2131301450);
            if (webContainer == null) {
                id = 2131301450;
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout.
            return new VivospaceLiveShoppingBagWebLayoutBinding((ConstraintLayout) root, topView,
                    bottomView, closeImageView, webContainer);
        }
        // Reached only through a break. For example, if R.id.close is missing after the top and
        // bottom views are found, close's resource name goes into the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
