/*
 * Binds the two-column product item layout: a ConstraintLayout root that holds a left and a right
 * product item, a background view and two bottom dividers. bind checks eight children in a fixed
 * order, running the product item binder on each side, and throws a NullPointerException naming
 * the first absent id. Only the background view and the two dividers become fields. getRoot and
 * getRootLayout return the same root, the latter typed as ConstraintLayout.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.search.R;

public final class SpaceSearchDoubleProductItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final SpaceVDivider bottomLineOne;
    @NonNull
    public final SpaceVDivider bottomLineTwo;

    private SpaceSearchDoubleProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull SpaceVDivider bottomLineOne, @NonNull SpaceVDivider bottomLineTwo) {
        this.rootLayout = rootView;
        this.backgroundView = backgroundView;
        this.bottomLineOne = bottomLineOne;
        this.bottomLineTwo = bottomLineTwo;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Guideline, back and barrier7 must exist for binding to succeed, even though none of them is
     * stored. For example, a layout without barrier7 stops at that step, and the exception names
     * barrier7's resource.
     */
    @NonNull
    public static SpaceSearchDoubleProductItemBinding bind(@NonNull View view) {
        int viewId = R.id.Guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, viewId);
        if (guideline != null) {
            viewId = R.id.back;
            ConstraintLayout back = ViewBindings.findChildViewById(view, viewId);
            if (back != null) {
                viewId = R.id.background_view;
                View backgroundView = ViewBindings.findChildViewById(view, viewId);
                if (backgroundView != null) {
                    viewId = R.id.barrier7;
                    Barrier barrier = ViewBindings.findChildViewById(view, viewId);
                    if (barrier != null) {
                        viewId = R.id.group_bottom_line_one;
                        SpaceVDivider bottomLineOne = ViewBindings.findChildViewById(view, viewId);
                        if (bottomLineOne != null) {
                            viewId = R.id.group_bottom_line_two;
                            SpaceVDivider bottomLineTwo = ViewBindings.findChildViewById(view, viewId);
                            if (bottomLineTwo != null) {
                                viewId = R.id.space_search_product_item_left;
                                View left = ViewBindings.findChildViewById(view, viewId);
                                if (left != null) {
                                    // Binding the left item applies that layout's own
                                    // required-child checks. A missing child inside it therefore
                                    // throws from SpaceSearchProductItemBinding before the right
                                    // item is looked up.
                                    SpaceSearchProductItemBinding.bind(left);
                                    viewId = R.id.space_search_product_item_right;
                                    View right = ViewBindings.findChildViewById(view, viewId);
                                    if (right != null) {
                                        SpaceSearchProductItemBinding.bind(right);
                                        // The cast to ConstraintLayout runs only after all lookups
                                        // pass, so a wrong root type shows up as a
                                        // ClassCastException rather than the missing-id error.
                                        return new SpaceSearchDoubleProductItemBinding((ConstraintLayout) view, backgroundView, bottomLineOne, bottomLineTwo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object as getRoot without the upcast to View, so callers can use
     * ConstraintLayout methods directly.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
