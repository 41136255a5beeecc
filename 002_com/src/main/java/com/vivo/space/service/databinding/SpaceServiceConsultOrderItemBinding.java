/*
 * Binds an already inflated consult-order item view, a LinearLayout root, to sixteen typed child
 * views: the commodity image and texts, price and unit, tags, order number and status, and layout
 * areas. bind looks up seventeen ids in a fixed order and throws on the first one absent, naming
 * it. Only when every id is found does it call the private constructor. There is no inflate
 * method, so the caller always supplies the view.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

public final class SpaceServiceConsultOrderItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as View, unlike the public child fields.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SpaceImageView ivCommodityImg;

  @NonNull
  public final SpaceLinearLayout layoutActTag;

  @NonNull
  public final SpaceLinearLayout layoutAdditionalBottom;

  @NonNull
  public final SpaceLinearLayout layoutAdditionalTop;

  @NonNull
  public final ConstraintLayout layoutCommodity;

  @NonNull
  public final SpaceConstraintLayout layoutConsult;

  @NonNull
  public final SpaceLinearLayout layoutFuncArea;

  @NonNull
  public final SpaceTextView tvActTag;

  @NonNull
  public final SpaceTextView tvAdditionalInfo;

  @NonNull
  public final SpaceTextView tvCommodityCount;

  @NonNull
  public final SpaceTextView tvCommodityName;

  @NonNull
  public final SpaceTextView tvCommodityPrice;

  @NonNull
  public final SpaceTextView tvCommodityPriceUnit;

  @NonNull
  public final SpaceTextView tvCommoditySpec;

  @NonNull
  public final SpaceTextView tvOrderNo;

  @NonNull
  public final SpaceTextView tvOrderStatus;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private SpaceServiceConsultOrderItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull SpaceImageView ivCommodityImg, @NonNull SpaceLinearLayout layoutActTag,
      @NonNull SpaceLinearLayout layoutAdditionalBottom,
      @NonNull SpaceLinearLayout layoutAdditionalTop, @NonNull ConstraintLayout layoutCommodity,
      @NonNull SpaceConstraintLayout layoutConsult, @NonNull SpaceLinearLayout layoutFuncArea,
      @NonNull SpaceTextView tvActTag, @NonNull SpaceTextView tvAdditionalInfo,
      @NonNull SpaceTextView tvCommodityCount, @NonNull SpaceTextView tvCommodityName,
      @NonNull SpaceTextView tvCommodityPrice, @NonNull SpaceTextView tvCommodityPriceUnit,
      @NonNull SpaceTextView tvCommoditySpec, @NonNull SpaceTextView tvOrderNo,
      @NonNull SpaceTextView tvOrderStatus) {
    this.rootLayout = rootLayout;
    this.ivCommodityImg = ivCommodityImg;
    this.layoutActTag = layoutActTag;
    this.layoutAdditionalBottom = layoutAdditionalBottom;
    this.layoutAdditionalTop = layoutAdditionalTop;
    this.layoutCommodity = layoutCommodity;
    this.layoutConsult = layoutConsult;
    this.layoutFuncArea = layoutFuncArea;
    this.tvActTag = tvActTag;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvCommodityCount = tvCommodityCount;
    this.tvCommodityName = tvCommodityName;
    this.tvCommodityPrice = tvCommodityPrice;
    this.tvCommodityPriceUnit = tvCommodityPriceUnit;
    this.tvCommoditySpec = tvCommoditySpec;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be the item's LinearLayout root with all seventeen ids beneath it; each call
   * searches the tree again, since nothing is cached.
   */
  @NonNull
  public static SpaceServiceConsultOrderItemBinding bind(@NonNull View rootView) {
    // Break out with the id of the first missing required view.
    int id;
    // The labelled block gives every failure one exit: each break leaves id at the value that
    // failed, and only the return at the end skips the throw below.
    missingId: {
      id = R.id.iv_commodity_img;
      SpaceImageView ivCommodityImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityImg == null) {
        break missingId;
      }

      id = R.id.layout_act_tag;
      SpaceLinearLayout layoutActTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutActTag == null) {
        break missingId;
      }

      id = R.id.layout_additional_bottom;
      SpaceLinearLayout layoutAdditionalBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalBottom == null) {
        break missingId;
      }

      id = R.id.layout_additional_top;
      SpaceLinearLayout layoutAdditionalTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalTop == null) {
        break missingId;
      }

      // layout_commodity is a plain ConstraintLayout while layout_consult is a
      // SpaceConstraintLayout; findChildViewById is generic, so a view of another class fails with
      // ClassCastException at the assignment, not with the missing-view error.
      id = R.id.layout_commodity;
      ConstraintLayout layoutCommodity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommodity == null) {
        break missingId;
      }

      id = R.id.layout_consult;
      SpaceConstraintLayout layoutConsult = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsult == null) {
        break missingId;
      }

      // The root cast sits between lookups but depends on none of them; a root that is not a
      // LinearLayout throws only after the first six ids are found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.layout_func_area;
      SpaceLinearLayout layoutFuncArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuncArea == null) {
        break missingId;
      }

      // A layout without order_divider makes bind throw at this point, just as a missing field
      // view would.
      id = R.id.order_divider;
      SpaceVDivider orderDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderDivider == null) {
        break missingId;
      }

      id = R.id.tv_act_tag;
      SpaceTextView tvActTag = ViewBindings.findChildViewById(rootView, id);
      if (tvActTag == null) {
        break missingId;
      }

      id = R.id.tv_additional_info;
      SpaceTextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tv_commodity_count;
      SpaceTextView tvCommodityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityCount == null) {
        break missingId;
      }

      id = R.id.tv_commodity_name;
      SpaceTextView tvCommodityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityName == null) {
        break missingId;
      }

      // Price and price unit are separate views, so both ids must be present even where a layout
      // shows only one.
      id = R.id.tv_commodity_price;
      SpaceTextView tvCommodityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityPrice == null) {
        break missingId;
      }

      id = R.id.tv_commodity_price_unit;
      SpaceTextView tvCommodityPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_commodity_spec;
      SpaceTextView tvCommoditySpec = ViewBindings.findChildViewById(rootView, id);
      if (tvCommoditySpec == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      SpaceTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      SpaceTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share the SpaceTextView
      // type, so a swap would still compile but bind the wrong views.
      return new SpaceServiceConsultOrderItemBinding(rootLayout, ivCommodityImg,
          layoutActTag, layoutAdditionalBottom, layoutAdditionalTop, layoutCommodity, layoutConsult,
          layoutFuncArea, tvActTag, tvAdditionalInfo, tvCommodityCount, tvCommodityName,
          tvCommodityPrice, tvCommodityPriceUnit, tvCommoditySpec, tvOrderNo, tvOrderStatus);
    }
    // getResourceName turns the numeric id into a package:type/entry name; a missing
    // tv_order_status yields a message ending in :id/tv_order_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
