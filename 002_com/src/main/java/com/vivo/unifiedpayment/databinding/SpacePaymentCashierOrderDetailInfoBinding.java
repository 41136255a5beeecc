/*
 * Inflates the cashier order-detail info layout and keeps typed references to its three text views
 * and its ConstraintLayout root. Instances come only from inflate, which looks up each child by id
 * and fails fast if one is absent, so every public field is non-null once built. getRoot and
 * getRootLayout return the same root view.
 */
package com.vivo.unifiedpayment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.unifiedpayment.R;

public final class SpacePaymentCashierOrderDetailInfoBinding implements ViewBinding {
    @NonNull
    public final ComCompleteTextView detail;

    @NonNull
    public final ComCompleteTextView name;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ComCompleteTextView value;

    /**
     * Private, so an instance exists only after inflate has found every child.
     */
    private SpacePaymentCashierOrderDetailInfoBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ComCompleteTextView detail, @NonNull ComCompleteTextView name,
            @NonNull ComCompleteTextView value) {
        this.rootLayout = rootLayout;
        this.detail = detail;
        this.name = name;
        this.value = value;
    }

    @NonNull
    public static SpacePaymentCashierOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing false leaves the root detached; parent, when given, only supplies layout
        // parameters, and the caller must add the view itself.
        View view = inflater.inflate(R.layout.space_payment_cashier_order_detail_info, parent, false);
        // id is reassigned before each lookup, so on failure it holds the id that was just
        // missing.
        int id = R.id.order_detail_info_detail;
        ComCompleteTextView detail = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
        if (detail != null) {
            id = R.id.order_detail_info_name;
            ComCompleteTextView name = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
            if (name != null) {
                id = R.id.order_detail_info_value;
                ComCompleteTextView value = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
                if (value != null) {
                    return new SpacePaymentCashierOrderDetailInfoBinding((ConstraintLayout) view, detail, name,
                            value);
                }
            }
        }

        // Lookups stop at the first miss: with detail found but name missing, the message names
        // order_detail_info_name and value is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
