/*
 * View binding for a product item view that the caller has already inflated, whose root is a
 * SpaceConstraintLayout. bind looks up fifteen child ids one after another and builds the binding
 * only when every one is found. Eleven of them are kept as public fields. product_image_layout,
 * product_price_root, product_suitable_image and space_service_product_info are checked but not
 * stored. The first missing view stops the chain and is named in a NullPointerException.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.FloatLayout;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceServiceCommonProductItemViewBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot; it must itself be a
     * SpaceConstraintLayout.
     */
    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final SpaceTextView productDesc;

    @NonNull
    public final SpaceImageView productImage;

    @NonNull
    public final SpaceImageView productImageTag;

    @NonNull
    public final SpaceTextView productName;

    @NonNull
    public final SpaceTextView productPrice;

    @NonNull
    public final FloatLayout productPriceFloatLayout;

    @NonNull
    public final SpaceImageView productPriceUnit;

    @NonNull
    public final SpaceTextView productSpec;

    @NonNull
    public final SpaceTextView productSuitableDesc;

    @NonNull
    public final SpaceConstraintLayout productSuitableLayout;

    @NonNull
    public final FloatLayout productTagLayout;

    /**
     * Private: instances come only from bind after every required view has been found, so none of
     * these fields is null.
     */
    private SpaceServiceCommonProductItemViewBinding(@NonNull SpaceConstraintLayout rootView, @NonNull SpaceTextView productDesc, @NonNull SpaceImageView productImage, @NonNull SpaceImageView productImageTag, @NonNull SpaceTextView productName, @NonNull SpaceTextView productPrice, @NonNull FloatLayout productPriceFloatLayout, @NonNull SpaceImageView productPriceUnit, @NonNull SpaceTextView productSpec, @NonNull SpaceTextView productSuitableDesc, @NonNull SpaceConstraintLayout productSuitableLayout, @NonNull FloatLayout productTagLayout) {
        this.rootView = rootView;
        this.productDesc = productDesc;
        this.productImage = productImage;
        this.productImageTag = productImageTag;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPriceFloatLayout = productPriceFloatLayout;
        this.productPriceUnit = productPriceUnit;
        this.productSpec = productSpec;
        this.productSuitableDesc = productSuitableDesc;
        this.productSuitableLayout = productSuitableLayout;
        this.productTagLayout = productTagLayout;
    }

    @Override
    @NonNull
    public com.vivo.space.lib.widget.torviria.SpaceConstraintLayout getRoot() {
        // Returns the same view given to bind, typed as SpaceConstraintLayout.
        return rootView;
    }

    @NonNull
    public static SpaceServiceCommonProductItemViewBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when the chain falls through it still holds the
        // id that failed, which the final throw reports.
        int id = R.id.product_desc;
        // ViewBindings.findChildViewById searches rootView's children and returns null when
        // rootView is not a ViewGroup, so a non-group root fails at this first lookup.
        SpaceTextView productDesc = ViewBindings.findChildViewById(rootView, id);
        if (productDesc != null) {
            id = R.id.product_image;
            SpaceImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage != null) {
                id = R.id.product_image_layout;
                // Found only to confirm the view exists; it is not passed to the constructor.
                SpaceConstraintLayout productImageLayout = ViewBindings.findChildViewById(rootView, id);
                if (productImageLayout != null) {
                    id = R.id.product_image_tag;
                    SpaceImageView productImageTag = ViewBindings.findChildViewById(rootView, id);
                    if (productImageTag != null) {
                        id = R.id.product_name;
                        SpaceTextView productName = ViewBindings.findChildViewById(rootView, id);
                        if (productName != null) {
                            id = R.id.product_price;
                            SpaceTextView productPrice = ViewBindings.findChildViewById(rootView, id);
                            if (productPrice != null) {
                                id = R.id.product_price_float_layout;
                                FloatLayout productPriceFloatLayout = ViewBindings.findChildViewById(rootView, id);
                                if (productPriceFloatLayout != null) {
                                    id = R.id.product_price_root;
                                    // Checked but not stored, like product_image_layout.
                                    SpaceConstraintLayout productPriceRoot = ViewBindings.findChildViewById(rootView, id);
                                    if (productPriceRoot != null) {
                                        id = R.id.product_price_unit;
                                        SpaceImageView productPriceUnit = ViewBindings.findChildViewById(rootView, id);
                                        if (productPriceUnit != null) {
                                            id = R.id.product_spec;
                                            SpaceTextView productSpec = ViewBindings.findChildViewById(rootView, id);
                                            if (productSpec != null) {
                                                id = R.id.product_suitable_desc;
                                                SpaceTextView productSuitableDesc = ViewBindings.findChildViewById(rootView, id);
                                                if (productSuitableDesc != null) {
                                                    id = R.id.product_suitable_image;
                                                    // Checked but not stored, like product_image_layout.
                                                    SpaceImageView productSuitableImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (productSuitableImage != null) {
                                                        id = R.id.product_suitable_layout;
                                                        SpaceConstraintLayout productSuitableLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (productSuitableLayout != null) {
                                                            id = R.id.product_tag_layout;
                                                            FloatLayout productTagLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (productTagLayout != null) {
                                                                id = R.id.space_service_product_info;
                                                                // Last required view; only when it is present does
                                                                // the binding get built.
                                                                SpaceConstraintLayout spaceServiceProductInfo = ViewBindings.findChildViewById(rootView, id);
                                                                if (spaceServiceProductInfo != null) {
                                                                    // rootView is cast without a check; a root of
                                                                    // another type throws ClassCastException here, after
                                                                    // all lookups succeeded.
                                                                    return new SpaceServiceCommonProductItemViewBinding((SpaceConstraintLayout) rootView, productDesc, productImage, productImageTag, productName, productPrice, productPriceFloatLayout, productPriceUnit, productSpec, productSuitableDesc, productSuitableLayout, productTagLayout);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if product_price is absent, the
        // chain stops right after product_name, and the message ends with product_price's full
        // resource name, such as package:id/product_price.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
