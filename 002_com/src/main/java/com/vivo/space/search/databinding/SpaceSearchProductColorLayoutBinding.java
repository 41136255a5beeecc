/*
 * Binds a colour-swatch view whose root is a CustomConstraintLayout holding five SpaceView
 * children, exposed as public final fields. bind looks the children up in the order five, four,
 * one, three, two. The first absent id ends the block, and its resource name goes into a
 * NullPointerException. There is no inflate method, so bind works on a view inflated elsewhere,
 * such as the search_product_color child that SpaceSearchProductItemBinding passes in.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceView;
import com.vivo.space.search.R;
import com.vivo.space.search.widget.CustomConstraintLayout;

public final class SpaceSearchProductColorLayoutBinding implements ViewBinding {
    @NonNull
    private final CustomConstraintLayout rootLayout;

    /**
     * All five swatch views are required, and bind never returns a binding with any of them
     * absent.
     */
    @NonNull
    public final SpaceView productColorFive;

    @NonNull
    public final SpaceView productColorFour;

    @NonNull
    public final SpaceView productColorOne;

    @NonNull
    public final SpaceView productColorThree;

    @NonNull
    public final SpaceView productColorTwo;

    private SpaceSearchProductColorLayoutBinding(@NonNull CustomConstraintLayout rootLayout,
            @NonNull SpaceView productColorFive, @NonNull SpaceView productColorFour,
            @NonNull SpaceView productColorOne, @NonNull SpaceView productColorThree,
            @NonNull SpaceView productColorTwo) {
        this.rootLayout = rootLayout;
        this.productColorFive = productColorFive;
        this.productColorFour = productColorFour;
        this.productColorOne = productColorOne;
        this.productColorThree = productColorThree;
        this.productColorTwo = productColorTwo;
    }

    @NonNull
    @Override
    public CustomConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Example: if only product_color_one is missing, the lookups for five and four succeed, id is
     * set to product_color_one, and the exception message names it; three and two are never looked
     * up.
     */
    @NonNull
    public static SpaceSearchProductColorLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.product_color_five;
            SpaceView productColorFive = ViewBindings.findChildViewById(rootView, id);
            if (productColorFive == null) {
                break missingId;
            }

            id = R.id.product_color_four;
            SpaceView productColorFour = ViewBindings.findChildViewById(rootView, id);
            if (productColorFour == null) {
                break missingId;
            }

            id = R.id.product_color_one;
            SpaceView productColorOne = ViewBindings.findChildViewById(rootView, id);
            if (productColorOne == null) {
                break missingId;
            }

            id = R.id.product_color_three;
            SpaceView productColorThree = ViewBindings.findChildViewById(rootView, id);
            if (productColorThree == null) {
                break missingId;
            }

            id = R.id.product_color_two;
            SpaceView productColorTwo = ViewBindings.findChildViewById(rootView, id);
            if (productColorTwo == null) {
                break missingId;
            }

            // The root is cast only after all five children are found.
            return new SpaceSearchProductColorLayoutBinding((CustomConstraintLayout) rootView,
                    productColorFive, productColorFour, productColorOne, productColorThree,
                    productColorTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
