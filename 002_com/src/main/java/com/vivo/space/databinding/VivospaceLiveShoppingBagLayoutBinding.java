/*
 * Binds the inflated live shopping bag layout to typed fields. The static inflate builds the view
 * tree with no parent and looks up each required child by id in a fixed order. It then either
 * constructs the binding from the views it found or throws on the first missing one. The
 * ConstraintLayout root is returned by both getRoot and getRootLayout, so callers attach that view
 * themselves.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class VivospaceLiveShoppingBagLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout listLayout;

    @NonNull
    public final SmartLoadView loadView;

    /**
     * Only inflate calls this constructor, and only after every lookup has returned a non-null
     * view.
     */
    private VivospaceLiveShoppingBagLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View placeholderView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout listLayout,
            @NonNull SmartLoadView loadView) {
        this.rootLayout = rootLayout;
        this.placeholderView = placeholderView;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
        this.loadView = loadView;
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
    public static VivospaceLiveShoppingBagLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {

        // Inflating with a null parent and attachToRoot false returns an unattached tree whose XML
        // root gets no LayoutParams until a caller adds it to a container.
        View root = inflater.inflate(R.layout.vivospace_live_shopping_bag_layout, null, false);

        int id;
        // Each failed lookup records its id and breaks out of this labeled block; the return
        // inside it runs only when all five lookups succeed.
        missingId: {
            // ViewBindings searches the children below root, so this id must belong to a
            // descendant or inflate fails with it.
            SpaceView spaces = ViewBindings.findChildViewById(root, 2131296739);
            if (spaces == null) {
                id = 2131296739;
                break missingId;
            }

            View placeholderView = ViewBindings.findChildViewById(root, 2131296755);
            if (placeholderView == null) {
                id = 2131296755;
                break missingId;
            }

            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, R.id.bag_content_layout);
            if (contentLayout == null) {
                id = R.id.bag_content_layout;
                break missingId;
            }

            ConstraintLayout listLayout = ViewBindings.findChildViewById(root, R.id.bag_list_layout);
            if (listLayout == null) {
                id = R.id.bag_list_layout;
                break missingId;
            }

            SmartLoadView loadView = ViewBindings.findChildViewById(root, R.id.load_view);
            if (loadView == null) {
                id = R.id.load_view;
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout.
            return new VivospaceLiveShoppingBagLayoutBinding((ConstraintLayout) root,
                    placeholderView, contentLayout, listLayout, loadView);
        }
        // Reached only through a break, so the first missing id in lookup order is the one
        // reported. For example, if only load_view is absent, the message carries load_view's
        // resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
