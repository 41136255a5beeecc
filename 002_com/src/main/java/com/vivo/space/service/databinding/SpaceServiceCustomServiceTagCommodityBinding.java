/*
 * Binds a commodity card layout whose root is itself the content view. bind checks the children of
 * the root in a fixed order (brief, deposit, final_price, float_layout, image, name, price, unit)
 * and passes them, with the root, to the private constructor. id holds the id of the step in
 * progress, so the first missing child ends in one NullPointerException naming it.
 * SpaceServiceCustomSingleCommodityItemBinding calls bind on its item_content child to build its
 * nested binding.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.FloatLayout;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.R;

public final class SpaceServiceCustomServiceTagCommodityBinding implements ViewBinding {

    @NonNull
    public final SpaceTextView brief;

    @NonNull
    public final SpaceConstraintLayout content;

    @NonNull
    public final SpaceTextView deposit;

    @NonNull
    public final SpaceImageView finalPrice;

    @NonNull
    public final FloatLayout floatLayout;

    @NonNull
    public final SpaceImageView image;

    @NonNull
    public final SpaceTextView name;

    @NonNull
    public final SpaceTextView price;

    @NonNull
    private final SpaceConstraintLayout root;

    @NonNull
    public final SpaceTextView unit;

    /**
     * Parameters do not follow field declaration order: content comes ninth, after price, and bind
     * passes the root there, so content and getRoot are the same object.
     */
    private SpaceServiceCustomServiceTagCommodityBinding(@NonNull SpaceConstraintLayout _rootView, @NonNull SpaceTextView brief, @NonNull SpaceTextView deposit, @NonNull SpaceImageView finalPrice, @NonNull FloatLayout floatLayout, @NonNull SpaceImageView image, @NonNull SpaceTextView name, @NonNull SpaceTextView price, @NonNull SpaceConstraintLayout content, @NonNull SpaceTextView unit) {
        this.root = _rootView;
        this.brief = brief;
        this.deposit = deposit;
        this.finalPrice = finalPrice;
        this.floatLayout = floatLayout;
        this.image = image;
        this.name = name;
        this.price = price;
        this.content = content;
        this.unit = unit;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * Each found view is cast to its field type, so a child of another class throws
     * ClassCastException rather than the NullPointerException at the end.
     */
    @NonNull
    public static SpaceServiceCustomServiceTagCommodityBinding bind(@NonNull View rootView) {
        int id = R.id.brief;
        SpaceTextView brief = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
        if (brief != null) {
            // The root view itself carries R.id.content, so the content field gets the root.
            id = R.id.content;
            View content = rootView;
            // Unlike the other steps, this tests rootView itself rather than the result of a
            // lookup.
            if (content != null) {
                id = R.id.deposit;
                SpaceTextView deposit = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                if (deposit != null) {
                    id = R.id.final_price;
                    SpaceImageView finalPrice = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                    if (finalPrice != null) {
                        id = R.id.float_layout;
                        FloatLayout floatLayout = (FloatLayout) ViewBindings.findChildViewById(rootView, id);
                        if (floatLayout != null) {
                            id = R.id.image;
                            SpaceImageView image = (SpaceImageView) ViewBindings.findChildViewById(rootView, id);
                            if (image != null) {
                                id = R.id.name;
                                SpaceTextView name = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                if (name != null) {
                                    id = R.id.price;
                                    SpaceTextView price = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (price != null) {
                                        // The root is cast only after price is found; a root that
                                        // is not a SpaceConstraintLayout throws ClassCastException
                                        // here.
                                        SpaceConstraintLayout rootView2 = (SpaceConstraintLayout) rootView;
                                        id = R.id.unit;
                                        SpaceTextView unit = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (unit != null) {
                                            return new SpaceServiceCustomServiceTagCommodityBinding(rootView2, brief, deposit, finalPrice, floatLayout, image, name, price, rootView2, unit);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eight child lookups returns null; id still holds that lookup's
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
