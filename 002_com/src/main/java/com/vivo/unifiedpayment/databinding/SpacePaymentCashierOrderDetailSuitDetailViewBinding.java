/*
 * Inflates the cashier order suit-detail layout, appends it to the given parent, and binds its two
 * text views and one image view to public fields. inflate looks the children up in the order
 * detail, img, name and stops at the first absent one, throwing with that view's resource name.
 * The constructor is private, so any built instance has all three views. getRoot returns the
 * ConstraintLayout root.
 */
package com.vivo.unifiedpayment.databinding;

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
import com.vivo.unifiedpayment.R;

public final class SpacePaymentCashierOrderDetailSuitDetailViewBinding implements ViewBinding {
    @NonNull
    public final ComCompleteTextView detail;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ComCompleteTextView name;

    @NonNull
    private final ConstraintLayout rootLayout;

    private SpacePaymentCashierOrderDetailSuitDetailViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ComCompleteTextView detail, @NonNull ImageView img,
            @NonNull ComCompleteTextView name) {
        this.rootLayout = rootLayout;
        this.detail = detail;
        this.img = img;
        this.name = name;
    }

    @NonNull
    public static SpacePaymentCashierOrderDetailSuitDetailViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The root is inflated unattached and then appended to parent, if any, before any child
        // lookup, so it stays in parent even when a lookup below throws.
        View view = inflater.inflate(R.layout.space_payment_cashier_order_detail_suit_detail_view, parent, false);
        if (parent != null) {
            parent.addView(view);
        }
        // id is reassigned before each lookup, so the message below names whichever view was
        // missing first.
        int id = R.id.order_detail_suit_detail_detail;
        ComCompleteTextView detail = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
        if (detail != null) {
            id = R.id.order_detail_suit_detail_img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(view, id);
            if (img != null) {
                id = R.id.order_detail_suit_detail_name;
                ComCompleteTextView name = (ComCompleteTextView) ViewBindings.findChildViewById(view, id);
                if (name != null) {
                    // The root is cast to ConstraintLayout; a layout with another root type would
                    // fail here with a ClassCastException rather than the missing-view error.
                    return new SpacePaymentCashierOrderDetailSuitDetailViewBinding((ConstraintLayout) view, detail, img,
                            name);
                }
            }
        }

        // With detail and img found but name missing, id is order_detail_suit_detail_name, and
        // that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
