/*
 * Gives typed access to the views of the cashier order-detail commodity layout. inflate inflates
 * the layout without attaching it and checks nineteen child ids one after another. The first
 * missing id ends the search and throws. When all are found, seventeen of them plus the root are
 * passed to the private constructor and kept as public final fields for callers to fill. Two found
 * views, the info container and the currency symbol, are required but not stored.
 */
package com.vivo.unifiedpayment.databinding;

import com.vivo.unifiedpayment.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

/**
 * Instances are immutable references and can only be built by inflate.
 */
public final class SpacePaymentCashierOrderDetailCommodityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Each public field is set once in the constructor and holds the view found under the matching
     * order_detail id.
     */
    @NonNull
    public final ComCompleteTextView amountView;

    /**
     * The divider is exposed here, unlike in the address and final-pay bindings, where dividers
     * are checked but not kept.
     */
    @NonNull
    public final SpaceVDivider bottomLine;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ComCompleteTextView modelView;

    @NonNull
    public final ComCompleteTextView nameView;

    @NonNull
    public final ComCompleteTextView priceView;

    @NonNull
    public final ImageView tagView;

    /**
     * The gift, laser, service and suit sections each expose a container and a title as separate
     * fields from separate ids, so a caller can set either one without touching the other.
     */
    @NonNull
    public final LinearLayout giftLayout;

    @NonNull
    public final ComCompleteTextView giftTitleView;

    @NonNull
    public final LinearLayout laserLayout;

    @NonNull
    public final ComCompleteTextView laserTitleView;

    @NonNull
    public final LinearLayout serviceLayout;

    @NonNull
    public final ComCompleteTextView serviceTitleView;

    /**
     * The suit section alone also exposes an arrow image and two layouts, one for detail and one
     * for images.
     */
    @NonNull
    public final ImageView suitArrowView;

    @NonNull
    public final LinearLayout suitDetailLayout;

    @NonNull
    public final LinearLayout suitImgLayout;

    @NonNull
    public final ComCompleteTextView suitTitleView;

    /**
     * Arguments must arrive in this exact order, because several share a type and a swapped pair
     * of same-typed views would still compile.
     */
    private SpacePaymentCashierOrderDetailCommodityBinding(@NonNull ConstraintLayout rootView,
                                                           @NonNull ComCompleteTextView amountView, @NonNull SpaceVDivider bottomLine,
                                                           @NonNull ImageView imageView, @NonNull ComCompleteTextView modelView,
                                                           @NonNull ComCompleteTextView nameView, @NonNull ComCompleteTextView priceView,
                                                           @NonNull ImageView tagView, @NonNull LinearLayout giftLayout,
                                                           @NonNull ComCompleteTextView giftTitleView, @NonNull LinearLayout laserLayout,
                                                           @NonNull ComCompleteTextView laserTitleView, @NonNull LinearLayout serviceLayout,
                                                           @NonNull ComCompleteTextView serviceTitleView, @NonNull ImageView suitArrowView,
                                                           @NonNull LinearLayout suitDetailLayout, @NonNull LinearLayout suitImgLayout,
                                                           @NonNull ComCompleteTextView suitTitleView) {
        this.rootLayout = rootView;
        this.amountView = amountView;
        this.bottomLine = bottomLine;
        this.imageView = imageView;
        this.modelView = modelView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.tagView = tagView;
        this.giftLayout = giftLayout;
        this.giftTitleView = giftTitleView;
        this.laserLayout = laserLayout;
        this.laserTitleView = laserTitleView;
        this.serviceLayout = serviceLayout;
        this.serviceTitleView = serviceTitleView;
        this.suitArrowView = suitArrowView;
        this.suitDetailLayout = suitDetailLayout;
        this.suitImgLayout = suitImgLayout;
        this.suitTitleView = suitTitleView;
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
    public static SpacePaymentCashierOrderDetailCommodityBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent) {
        // With attachToRoot false, parent only provides layout params; the caller adds the root to
        // the hierarchy.
        View rootView = inflater.inflate(R.layout.space_payment_cashier_order_detail_commodity, parent, false);
        int id;
        // id is updated before each lookup so that a break leaves it naming the view that was
        // absent.
        missingId:
        {
            id = R.id.order_detail_commodity_amount;
            ComCompleteTextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.order_detail_commodity_bottom_line;
            SpaceVDivider bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.order_detail_commodity_img;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.order_detail_commodity_info;
            // The info container must exist, but it is not kept in the binding.
            ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.order_detail_commodity_model;
            ComCompleteTextView modelView = ViewBindings.findChildViewById(rootView, id);
            if (modelView == null) {
                break missingId;
            }

            id = R.id.order_detail_commodity_name;
            ComCompleteTextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.order_detail_commodity_price;
            ComCompleteTextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.order_detail_commodity_rmb_symbol;
            // The currency symbol view is checked but not stored, so callers cannot reach it
            // through this binding.
            ComCompleteTextView rmbSymbol = ViewBindings.findChildViewById(rootView, id);
            if (rmbSymbol == null) {
                break missingId;
            }

            id = R.id.order_detail_commodity_tag;
            ImageView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.order_detail_gift_layout;
            LinearLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftLayout == null) {
                break missingId;
            }

            id = R.id.order_detail_gift_title;
            ComCompleteTextView giftTitleView = ViewBindings.findChildViewById(rootView, id);
            if (giftTitleView == null) {
                break missingId;
            }

            id = R.id.order_detail_laser_layout;
            LinearLayout laserLayout = ViewBindings.findChildViewById(rootView, id);
            if (laserLayout == null) {
                break missingId;
            }

            id = R.id.order_detail_laser_title;
            ComCompleteTextView laserTitleView = ViewBindings.findChildViewById(rootView, id);
            if (laserTitleView == null) {
                break missingId;
            }

            id = R.id.order_detail_service_layout;
            LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (serviceLayout == null) {
                break missingId;
            }

            id = R.id.order_detail_service_title;
            ComCompleteTextView serviceTitleView = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitleView == null) {
                break missingId;
            }

            id = R.id.order_detail_suit_arrow;
            ImageView suitArrowView = ViewBindings.findChildViewById(rootView, id);
            if (suitArrowView == null) {
                break missingId;
            }

            id = R.id.order_detail_suit_detail_layout;
            LinearLayout suitDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (suitDetailLayout == null) {
                break missingId;
            }

            id = R.id.order_detail_suit_img_layout;
            LinearLayout suitImgLayout = ViewBindings.findChildViewById(rootView, id);
            if (suitImgLayout == null) {
                break missingId;
            }

            id = R.id.order_detail_suit_title;
            ComCompleteTextView suitTitleView = ViewBindings.findChildViewById(rootView, id);
            if (suitTitleView == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed. The cast requires the layout root
            // to be a ConstraintLayout.
            return new SpacePaymentCashierOrderDetailCommodityBinding((ConstraintLayout) rootView,
                    amountView, bottomLine, imageView, modelView, nameView, priceView, tagView, giftLayout,
                    giftTitleView, laserLayout, laserTitleView, serviceLayout, serviceTitleView, suitArrowView,
                    suitDetailLayout, suitImgLayout, suitTitleView);
        }
        // Only a break reaches here. getResourceName turns id into its readable resource name, so
        // the exception names the first view, in lookup order, that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
