/*
 * Binds an already-inflated product item view whose root is a CustomConstraintLayout. It looks up
 * twenty-three child ids in a fixed order and keeps seventeen results as public final fields. The
 * other six are only checked for presence: two Barriers, two Space views, a Flow and a
 * LinearLayout. The search_product_color child is handed to
 * SpaceSearchProductColorLayoutBinding.bind, so its five swatches must exist too. Any absent id
 * ends the lookup with a NullPointerException naming it, and no partly bound instance is ever
 * returned.
 */
package com.vivo.space.search.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.R;
import com.vivo.space.search.widget.CustomConstraintLayout;
import com.vivo.space.search.widget.SearchProductLabelView;
import com.vivo.space.search.widget.SearchProductSellPointView;

public final class SpaceSearchProductItemBinding implements ViewBinding {
    /**
     * The view passed to bind, kept private and returned by getRoot with its
     * CustomConstraintLayout type, so callers need no cast.
     */
    @NonNull
    private final CustomConstraintLayout rootLayout;

    @NonNull
    public final SpaceTextView errorPriceRmb;

    @NonNull
    public final SpaceTextView errorStatus;

    /**
     * The type comes from the generic findChildViewById, so a view of another type under
     * label_view fails with ClassCastException at the assignment, not with the missing-view
     * exception.
     */
    @NonNull
    public final SearchProductLabelView labelView;

    @NonNull
    public final SpaceTextView marketPriceRmb;

    @NonNull
    public final SpaceTextView originalHint;

    @NonNull
    public final SpaceImageView originalHintIcon;

    @NonNull
    public final SpaceImageView searchPhoneIcon;

    @NonNull
    public final SpaceImageView searchPhoneLabel;

    @NonNull
    public final SpaceTextView searchPhoneName;

    @NonNull
    public final SpaceTextView searchPhoneSummary;

    /**
     * This is not a view but the nested binding for the search_product_color child. Its swatches
     * are reached as productColor.productColorOne and so on, and its root through
     * productColor.getRoot().
     */
    @NonNull
    public final SpaceSearchProductColorLayoutBinding productColor;

    @NonNull
    public final SearchProductSellPointView sellPointRecycleList;

    @NonNull
    public final SpaceTextView tvCommentNum;

    @NonNull
    public final SpaceTextView tvCommentSatisfaction;

    @NonNull
    public final SpaceTextView tvFinalPriceLabel;

    @NonNull
    public final SpaceTextView tvGuobuLable;

    @NonNull
    public final SpaceTextView tvPrice;

    /**
     * The constructor is private, so instances come only from bind. The arguments must follow the
     * order listed here: many share the SpaceTextView type, so a swap would compile but wire the
     * wrong views.
     */
    private SpaceSearchProductItemBinding(@NonNull CustomConstraintLayout rootLayout,
            @NonNull SpaceTextView errorPriceRmb, @NonNull SpaceTextView errorStatus,
            @NonNull SearchProductLabelView labelView, @NonNull SpaceTextView marketPriceRmb,
            @NonNull SpaceTextView originalHint, @NonNull SpaceImageView originalHintIcon,
            @NonNull SpaceImageView searchPhoneIcon, @NonNull SpaceImageView searchPhoneLabel,
            @NonNull SpaceTextView searchPhoneName, @NonNull SpaceTextView searchPhoneSummary,
            @NonNull SpaceSearchProductColorLayoutBinding productColor,
            @NonNull SearchProductSellPointView sellPointRecycleList,
            @NonNull SpaceTextView tvCommentNum, @NonNull SpaceTextView tvCommentSatisfaction,
            @NonNull SpaceTextView tvFinalPriceLabel, @NonNull SpaceTextView tvGuobuLable,
            @NonNull SpaceTextView tvPrice) {
        this.rootLayout = rootLayout;
        this.errorPriceRmb = errorPriceRmb;
        this.errorStatus = errorStatus;
        this.labelView = labelView;
        this.marketPriceRmb = marketPriceRmb;
        this.originalHint = originalHint;
        this.originalHintIcon = originalHintIcon;
        this.searchPhoneIcon = searchPhoneIcon;
        this.searchPhoneLabel = searchPhoneLabel;
        this.searchPhoneName = searchPhoneName;
        this.searchPhoneSummary = searchPhoneSummary;
        this.productColor = productColor;
        this.sellPointRecycleList = sellPointRecycleList;
        this.tvCommentNum = tvCommentNum;
        this.tvCommentSatisfaction = tvCommentSatisfaction;
        this.tvFinalPriceLabel = tvFinalPriceLabel;
        this.tvGuobuLable = tvGuobuLable;
        this.tvPrice = tvPrice;
    }

    @NonNull
    @Override
    public CustomConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * id always holds the id being looked up, so when a lookup returns null the break leaves it
     * pointing at that view. Example: a layout lacking flow_price passes the first five lookups,
     * sets id to flow_price and breaks, so the message names flow_price; label_view and the later
     * ids are never checked.
     */
    @NonNull
    public static SpaceSearchProductItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The barriers are required here, though no reference to them is kept after bind
            // returns.
            id = R.id.barrier_bottom;
            Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = R.id.barrier_top;
            Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            // Spacer views are likewise required but not stored.
            id = R.id.bottom_space;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.error_price_rmb;
            SpaceTextView errorPriceRmb = ViewBindings.findChildViewById(rootView, id);
            if (errorPriceRmb == null) {
                break missingId;
            }

            id = R.id.error_status;
            SpaceTextView errorStatus = ViewBindings.findChildViewById(rootView, id);
            if (errorStatus == null) {
                break missingId;
            }

            // flow_price and layout_price_with_rmb, checked below, are presence checks only; the
            // price texts inside them are reached through their own fields.
            id = R.id.flow_price;
            Flow flowPrice = ViewBindings.findChildViewById(rootView, id);
            if (flowPrice == null) {
                break missingId;
            }

            id = R.id.label_view;
            SearchProductLabelView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.layout_price_with_rmb;
            LinearLayout layoutPriceWithRmb = ViewBindings.findChildViewById(rootView, id);
            if (layoutPriceWithRmb == null) {
                break missingId;
            }

            id = R.id.market_price_rmb;
            SpaceTextView marketPriceRmb = ViewBindings.findChildViewById(rootView, id);
            if (marketPriceRmb == null) {
                break missingId;
            }

            id = R.id.original_hint;
            SpaceTextView originalHint = ViewBindings.findChildViewById(rootView, id);
            if (originalHint == null) {
                break missingId;
            }

            id = R.id.original_hint_icon;
            SpaceImageView originalHintIcon = ViewBindings.findChildViewById(rootView, id);
            if (originalHintIcon == null) {
                break missingId;
            }

            id = R.id.search_phone_icon;
            SpaceImageView searchPhoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchPhoneIcon == null) {
                break missingId;
            }

            id = R.id.search_phone_label;
            SpaceImageView searchPhoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (searchPhoneLabel == null) {
                break missingId;
            }

            id = R.id.search_phone_name;
            SpaceTextView searchPhoneName = ViewBindings.findChildViewById(rootView, id);
            if (searchPhoneName == null) {
                break missingId;
            }

            id = R.id.search_phone_summary;
            SpaceTextView searchPhoneSummary = ViewBindings.findChildViewById(rootView, id);
            if (searchPhoneSummary == null) {
                break missingId;
            }

            id = R.id.search_product_color;
            // Looked up as a plain View because only the nested binding needs its concrete type.
            View searchProductColor = ViewBindings.findChildViewById(rootView, id);
            if (searchProductColor == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException for a missing swatch, naming the
            // swatch id, before any of the remaining ids here are checked.
            SpaceSearchProductColorLayoutBinding productColor = SpaceSearchProductColorLayoutBinding.bind(searchProductColor);

            id = R.id.sellPointRecycleList;
            SearchProductSellPointView sellPointRecycleList = ViewBindings.findChildViewById(rootView, id);
            if (sellPointRecycleList == null) {
                break missingId;
            }

            // space_middle is the last of the six views checked without being kept.
            id = R.id.space_middle;
            Space spaceMiddle = ViewBindings.findChildViewById(rootView, id);
            if (spaceMiddle == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            SpaceTextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_comment_satisfaction;
            SpaceTextView tvCommentSatisfaction = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentSatisfaction == null) {
                break missingId;
            }

            id = R.id.tv_final_price_label;
            SpaceTextView tvFinalPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFinalPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_guobu_lable;
            SpaceTextView tvGuobuLable = ViewBindings.findChildViewById(rootView, id);
            if (tvGuobuLable == null) {
                break missingId;
            }

            id = R.id.tv_price;
            SpaceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups and the nested bind succeed. The root is
            // cast to CustomConstraintLayout only at this point.
            return new SpaceSearchProductItemBinding((CustomConstraintLayout) rootView, errorPriceRmb,
                    errorStatus, labelView, marketPriceRmb, originalHint, originalHintIcon,
                    searchPhoneIcon, searchPhoneLabel, searchPhoneName, searchPhoneSummary,
                    productColor, sellPointRecycleList, tvCommentNum, tvCommentSatisfaction,
                    tvFinalPriceLabel, tvGuobuLable, tvPrice);
        }
        // getResourceName turns the saved numeric id into its package:type/name form for the
        // message. It throws Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
