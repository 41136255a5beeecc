/*
 * View binding for space_service_accessory_insurance_item, whose root is a SpaceRelativeLayout
 * holding one CommonProductItemView. inflate builds the layout, looks up product_item and wraps
 * the root and that child together. A missing child throws NullPointerException naming its
 * resource.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.service.widget.customservice.CommonProductItemView;

public final class SpaceServiceAccessoryInsuranceItemBinding implements ViewBinding {
    @NonNull
    private final SpaceRelativeLayout rootView;

    @NonNull
    public final CommonProductItemView productItem;

    private SpaceServiceAccessoryInsuranceItemBinding(@NonNull com.vivo.space.lib.widget.torviria.SpaceRelativeLayout rootView, @NonNull CommonProductItemView productItem) {
        this.rootView = rootView;
        this.productItem = productItem;
    }

    @Override
    @NonNull
    public com.vivo.space.lib.widget.torviria.SpaceRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceServiceAccessoryInsuranceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params, and the caller must add the
        // returned root itself.
        View root = inflater.inflate(R.layout.space_service_accessory_insurance_item, parent, false);
        int id = R.id.product_item;
        CommonProductItemView productItem = ViewBindings.findChildViewById(root, id);
        if (productItem == null) {
            // getResourceName gives the full name, such as package:id/product_item, so the message
            // points at the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast assumes the layout's root is a SpaceRelativeLayout; any other root type throws
        // ClassCastException.
        return new SpaceServiceAccessoryInsuranceItemBinding((com.vivo.space.lib.widget.torviria.SpaceRelativeLayout) root, productItem);
    }

}
