/*
 * Wraps a layout with a SpaceConstraintLayout root and binds eleven of its views to public fields.
 * bind looks up thirteen required children by id in a fixed order and stops at the first one
 * missing, throwing NullPointerException with its resource name. Two of them, a bottom and a top
 * Space, must exist but are not kept. Only bind calls the private constructor, so every field is
 * non-null once a binding exists.
 */
package com.vivo.space.shop.databinding;

import com.vivo.space.shop.R;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.shop.widget.label.ShopProductLabelView;

public final class VivoshopClassifyProductItemBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootView;

  /**
   * Bound from R.id.guideline2, so the field name and the id differ.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SpaceTextView originProductPrice;

  @NonNull
  public final SpaceTextView originalHint;

  @NonNull
  public final ShopProductLabelView productLabel;

  @NonNull
  public final SpaceTextView productPrice;

  @NonNull
  public final SpaceTextView rankingIndex;

  @NonNull
  public final SpaceTextView rmbSymbol;

  @NonNull
  public final SpaceImageView shopPhoneIcon;

  @NonNull
  public final SpaceImageView shopPhoneIconLabel;

  @NonNull
  public final SpaceTextView shopPhoneName;

  @NonNull
  public final SpaceTextView shopPhoneSummary;

  /**
   * The parameter order matches the fields, not the lookup order in bind, which also fetches the
   * two Space views it never passes here.
   */
  private VivoshopClassifyProductItemBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull SpaceTextView originProductPrice,
      @NonNull SpaceTextView originalHint, @NonNull ShopProductLabelView productLabel,
      @NonNull SpaceTextView productPrice, @NonNull SpaceTextView rankingIndex,
      @NonNull SpaceTextView rmbSymbol, @NonNull SpaceImageView shopPhoneIcon,
      @NonNull SpaceImageView shopPhoneIconLabel, @NonNull SpaceTextView shopPhoneName,
      @NonNull SpaceTextView shopPhoneSummary) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.originProductPrice = originProductPrice;
    this.originalHint = originalHint;
    this.productLabel = productLabel;
    this.productPrice = productPrice;
    this.rankingIndex = rankingIndex;
    this.rmbSymbol = rmbSymbol;
    this.shopPhoneIcon = shopPhoneIcon;
    this.shopPhoneIconLabel = shopPhoneIconLabel;
    this.shopPhoneName = shopPhoneName;
    this.shopPhoneSummary = shopPhoneSummary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public SpaceConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static VivoshopClassifyProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The bottom Space is checked first; when several views are missing, the error names the
      // earliest in this order, e.g. original_hint rather than top_space.
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.origin_product_price;
      SpaceTextView originProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (originProductPrice == null) {
        break missingId;
      }

      id = R.id.original_hint;
      SpaceTextView originalHint = ViewBindings.findChildViewById(rootView, id);
      if (originalHint == null) {
        break missingId;
      }

      // The lookup is typed by the assignment, so the view at this id must be a
      // ShopProductLabelView; another type throws ClassCastException.
      id = R.id.product_label;
      ShopProductLabelView productLabel = ViewBindings.findChildViewById(rootView, id);
      if (productLabel == null) {
        break missingId;
      }

      id = R.id.product_price;
      SpaceTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.ranking_index;
      SpaceTextView rankingIndex = ViewBindings.findChildViewById(rootView, id);
      if (rankingIndex == null) {
        break missingId;
      }

      id = R.id.rmb_symbol;
      SpaceTextView rmbSymbol = ViewBindings.findChildViewById(rootView, id);
      if (rmbSymbol == null) {
        break missingId;
      }

      id = R.id.shop_phone_icon;
      SpaceImageView shopPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoneIcon == null) {
        break missingId;
      }

      id = R.id.shop_phone_icon_label;
      SpaceImageView shopPhoneIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoneIconLabel == null) {
        break missingId;
      }

      id = R.id.shop_phone_name;
      SpaceTextView shopPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoneName == null) {
        break missingId;
      }

      id = R.id.shop_phone_summary;
      SpaceTextView shopPhoneSummary = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoneSummary == null) {
        break missingId;
      }

      // The top Space is the last check; it is only confirmed to exist and then dropped.
      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is cast only after all thirteen views are found; a root of another type throws
      // ClassCastException.
      return new VivoshopClassifyProductItemBinding((SpaceConstraintLayout) rootView, guideline,
          originProductPrice, originalHint, productLabel, productPrice, rankingIndex, rmbSymbol,
          shopPhoneIcon, shopPhoneIconLabel, shopPhoneName, shopPhoneSummary);
    }
    // getResourceName turns the first failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
