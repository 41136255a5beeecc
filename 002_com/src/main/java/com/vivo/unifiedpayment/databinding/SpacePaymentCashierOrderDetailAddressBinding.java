/*
 * Gives typed access to the views of the cashier order-detail address layout. inflate inflates the
 * layout without attaching it, then looks up five child ids in a fixed order. Three of the found
 * text views go into the binding with the root, while the other two only have to exist. A failed
 * lookup throws with the missing id's resource name, so no partial binding is ever returned.
 */
package com.vivo.unifiedpayment.databinding;

import com.vivo.unifiedpayment.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

/**
 * The private constructor leaves inflate as the only way to get an instance, and all references
 * are final once it is built.
 */
public final class SpacePaymentCashierOrderDetailAddressBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ComCompleteTextView addressView;

    @NonNull
    public final ComCompleteTextView cityView;

    @NonNull
    public final ComCompleteTextView consigneeView;

    private SpacePaymentCashierOrderDetailAddressBinding(@NonNull ConstraintLayout rootView,
                                                         @NonNull ComCompleteTextView addressView, @NonNull ComCompleteTextView cityView,
                                                         @NonNull ComCompleteTextView consigneeView) {
        this.rootLayout = rootView;
        this.addressView = addressView;
        this.cityView = cityView;
        this.consigneeView = consigneeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same root as getLayoutRoot, typed as View to satisfy ViewBinding.
        return rootLayout;
    }

    public final @NonNull
    ConstraintLayout getLayoutRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpacePaymentCashierOrderDetailAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params, and the caller must add the
        // returned root to a parent.
        View rootView = inflater.inflate(R.layout.space_payment_cashier_order_detail_address, parent, false);
        int id;
        // id is assigned before each lookup, so when a break leaves this block, id still holds the
        // one that was not found.
        missingId:
        {
            id = R.id.order_detail_address;
            ComCompleteTextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }

            id = R.id.order_detail_address_bottom_line;
            // The divider and the icon must be present in the layout, but neither is kept in the
            // binding.
            SpaceVDivider addressBottomLineView = ViewBindings.findChildViewById(rootView, id);
            if (addressBottomLineView == null) {
                break missingId;
            }

            id = R.id.order_detail_address_icon;
            ImageView addressIconView = ViewBindings.findChildViewById(rootView, id);
            if (addressIconView == null) {
                break missingId;
            }

            id = R.id.order_detail_city;
            ComCompleteTextView cityView = ViewBindings.findChildViewById(rootView, id);
            if (cityView == null) {
                break missingId;
            }

            id = R.id.order_detail_consignee;
            ComCompleteTextView consigneeView = ViewBindings.findChildViewById(rootView, id);
            if (consigneeView == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new SpacePaymentCashierOrderDetailAddressBinding((ConstraintLayout) rootView, addressView,
                    cityView, consigneeView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
