/*
 * Gives typed access to the cashier order-detail final-pay layout. inflate inflates it without
 * attaching and looks up four child ids in order. Three text views are kept with the root, and the
 * top divider only has to exist. The first missing id stops the lookups and throws with that id's
 * resource name.
 */
package com.vivo.unifiedpayment.databinding;

import com.vivo.unifiedpayment.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

/**
 * The private constructor makes inflate the only way to get an instance.
 */
public final class SpacePaymentCashierOrderDetailFinalPayBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ComCompleteTextView amountView;

    @NonNull
    public final ComCompleteTextView scoreView;

    @NonNull
    public final ComCompleteTextView titleView;

    private SpacePaymentCashierOrderDetailFinalPayBinding(@NonNull ConstraintLayout rootView,
                                                          @NonNull ComCompleteTextView amountView, @NonNull ComCompleteTextView scoreView,
                                                          @NonNull ComCompleteTextView titleView) {
        this.rootLayout = rootView;
        this.amountView = amountView;
        this.scoreView = scoreView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same root as getLayoutRoot, typed as View for ViewBinding.
        return rootLayout;
    }

    public final @NonNull
    ConstraintLayout getLayoutRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpacePaymentCashierOrderDetailFinalPayBinding inflate(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params, and the caller must attach
        // the root.
        View rootView = inflater.inflate(R.layout.space_payment_cashier_order_detail_final_pay, parent,
                false);
        int id;
        // id is assigned before each lookup so that it still names the absent view when a break
        // exits this block.
        missingId:
        {
            id = R.id.order_detail_final_pay_amount;
            ComCompleteTextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.order_detail_final_pay_score;
            ComCompleteTextView scoreView = ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            id = R.id.order_detail_final_pay_title;
            ComCompleteTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.order_detail_final_pay_top_line;
            // The top divider must be present, but it is not stored in the binding.
            SpaceVDivider topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new SpacePaymentCashierOrderDetailFinalPayBinding((ConstraintLayout) rootView,
                    amountView, scoreView, titleView);
        }
        // getResourceName converts the failed id into its readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
