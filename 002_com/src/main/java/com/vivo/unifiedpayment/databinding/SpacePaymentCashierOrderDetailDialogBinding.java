/*
 * Gives typed access to the order-detail dialog layout, whose single required child is a
 * RecyclerView. inflate inflates with no parent, checks that child and wraps it with the
 * LinearLayout root, or throws naming the missing id.
 */
package com.vivo.unifiedpayment.databinding;

import com.vivo.unifiedpayment.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * Instances are only built through inflate.
 */
public final class SpacePaymentCashierOrderDetailDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private SpacePaymentCashierOrderDetailDialogBinding(@NonNull LinearLayout rootView,
                                                        @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same root as getLayoutRoot, typed as View for ViewBinding.
        return rootLayout;
    }

    public final @NonNull
    LinearLayout getLayoutRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpacePaymentCashierOrderDetailDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, no LayoutParams are generated from the root's layout_* attributes,
        // and the caller receives a detached root to place itself.
        View rootView = inflater.inflate(R.layout.space_payment_cashier_order_detail_dialog, null,
                false);
        int id;
        missingId:
        {
            id = R.id.order_detail_dialog_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new SpacePaymentCashierOrderDetailDialogBinding((LinearLayout) rootView,
                    recyclerView);
        }
        // Reached only when the lookup fails; the message carries the resource name of the missing
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
