/*
 * Binds the live shopping bag product list layout, inflating it under a given parent and adding it
 * there. inflate checks ten children by id in a fixed order and builds the binding from the views
 * it finds. It throws a NullPointerException naming the first child that is missing. The
 * ConstraintLayout root is returned by both getRoot and getRootLayout.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class VivospaceLiveShoppingBagProductListLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final SpaceTextView titleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final HeaderAndFooterRecyclerView recyclerView;

    @NonNull
    public final SpaceTextView contentTextView;

    @NonNull
    public final SpaceRelativeLayout emptyLayout;

    @NonNull
    public final SpaceTextView actionTextView;

    /**
     * Called only from inflate, once all ten lookups have produced non-null views.
     */
    private VivospaceLiveShoppingBagProductListLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull SpaceTextView titleView,
            @NonNull ImageView iconView,
            @NonNull HeaderAndFooterRecyclerView recyclerView,
            @NonNull SpaceTextView contentTextView,
            @NonNull SpaceRelativeLayout emptyLayout,
            @NonNull SpaceTextView actionTextView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.contentTextView = contentTextView;
        this.emptyLayout = emptyLayout;
        this.actionTextView = actionTextView;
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
    public static VivospaceLiveShoppingBagProductListLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {

        // The layout id is written fully qualified because the R imported in this file is
        // androidx.media.R.
        View root = inflater.inflate(com.vivo.space.R.layout.vivospace_live_shopping_bag_product_list_layout, parent, false);
        // inflate passed attachToRoot false, so LayoutParams were generated from parent's type and
        // the tree is added to parent here. The caller therefore receives a binding whose root is
        // already in parent.
        parent.addView(root);

        int id;
        // A failed lookup stores its id and breaks out; falling through to the return means every
        // lookup found its view.
        missingId: {
            SpaceTextView titleView = ViewBindings.findChildViewById(root, 2131299072);
            if (titleView == null) {
                id = 2131299072;
                break missingId;
            }

            ImageView iconView = ViewBindings.findChildViewById(root, 2131299091);
            if (iconView == null) {
                id = 2131299091;
                break missingId;
            }

            HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(root, 2131299614);
            if (recyclerView == null) {
                id = 2131299614;
                break missingId;
            }

            // The lookups from here through 2131299914 must each succeed before emptyLayout is
            // searched, since the first null stops the chain.
            SpaceTextView extraTextView = ViewBindings.findChildViewById(root, 2131299907);
            if (extraTextView == null) {
                id = 2131299907;
                break missingId;
            }

            SpaceTextView contentTextView = ViewBindings.findChildViewById(root, 2131299908);
            if (contentTextView == null) {
                id = 2131299908;
                break missingId;
            }

            SpaceTextView extraTextView1 = ViewBindings.findChildViewById(root, 2131299909);
            if (extraTextView1 == null) {
                id = 2131299909;
                break missingId;
            }

            SpaceTextView extraTextView2 = ViewBindings.findChildViewById(root, 2131299910);
            if (extraTextView2 == null) {
                id = 2131299910;
                break missingId;
            }

            ImageView extraIconView = ViewBindings.findChildViewById(root, 2131299914);
            if (extraIconView == null) {
                id = 2131299914;
                break missingId;
            }

            SpaceRelativeLayout emptyLayout = ViewBindings.findChildViewById(root, 2131299945);
            if (emptyLayout == null) {
                id = 2131299945;
                break missingId;
            }

            // This id is androidx.media.R.id.title, per the import, not an id from the app's R.
            SpaceTextView actionTextView = ViewBindings.findChildViewById(root, R.id.title);
            if (actionTextView == null) {
                id = R.id.title;
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown after the view was already added to parent.
            return new VivospaceLiveShoppingBagProductListLayoutBinding((ConstraintLayout) root,
                    titleView, iconView, recyclerView, contentTextView, emptyLayout, actionTextView);
        }
        // Only reached through a break. For example, if the view with id 2131299614 is absent, the
        // title and icon lookups pass and the message carries that id's resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
