/*
 * Binds the store item layout, whose root is an ExperienceStoreItemView. bind checks, in a fixed
 * order, that 23 child ids all resolve under the root. It stops at the first one missing and
 * throws with that id's resource name. Only the root and the bottom divider are kept in the
 * returned binding; the other lookups act purely as presence checks that must pass for bind to
 * return.
 */
package com.vivo.space.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceVectorImageView;
import com.vivo.space.shop.R;
import com.vivo.space.shop.experiencestore.ExperienceStoreItemView;

/**
 * Instances come only from bind, because the constructor is private. A binding therefore exists
 * only for a root in which every one of the 23 ids was found.
 */
public final class VivoshopClassifyStoreItemViewBinding implements ViewBinding {
  @NonNull
  private final ExperienceStoreItemView rootView;

  /**
   * Declared as plain View, so any view type carrying the bottom_space_divider id satisfies this
   * lookup.
   */
  @NonNull
  public final View bottomSpaceDivider;

  private VivoshopClassifyStoreItemViewBinding(@NonNull ExperienceStoreItemView rootView,
      @NonNull View bottomSpaceDivider) {
    this.rootView = rootView;
    this.bottomSpaceDivider = bottomSpaceDivider;
  }

  @NonNull
  public final ExperienceStoreItemView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be an ExperienceStoreItemView. The cast happens after the first
   * ten lookups, so the failure reported depends on which problem comes first in the order.
   */
  @NonNull
  public static VivoshopClassifyStoreItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // id is overwritten before each lookup, so on a break it holds exactly the id that failed.
    // Reordering the lookups changes which id is reported when several are missing.
    missingId: {
      id = R.id.bottom_space_divider;
      View bottomSpaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceDivider == null) {
        break missingId;
      }

      id = R.id.classify_store_address;
      SpaceTextView classifyStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (classifyStoreAddress == null) {
        break missingId;
      }

      // The declared local type is enforced when the generic lookup result is assigned. A view of
      // another type under this id fails with ClassCastException rather than taking the missing-id
      // path.
      id = R.id.classify_store_call_vertical_line;
      SpaceVDivider classifyStoreCallVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (classifyStoreCallVerticalLine == null) {
        break missingId;
      }

      id = R.id.classify_store_distance;
      SpaceTextView classifyStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (classifyStoreDistance == null) {
        break missingId;
      }

      id = R.id.classify_store_enter_store;
      SpaceTextView classifyStoreEnterStore = ViewBindings.findChildViewById(rootView, id);
      if (classifyStoreEnterStore == null) {
        break missingId;
      }

      id = R.id.classify_store_horizontal_line;
      SpaceVDivider classifyStoreHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (classifyStoreHorizontalLine == null) {
        break missingId;
      }

      id = R.id.classify_store_item_line;
      SpaceVDivider classifyStoreItemLine = ViewBindings.findChildViewById(rootView, id);
      if (classifyStoreItemLine == null) {
        break missingId;
      }

      id = R.id.classify_store_left;
      SpaceConstraintLayout classifyStoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (classifyStoreLeft == null) {
        break missingId;
      }

      id = R.id.classify_store_name;
      SpaceTextView classifyStoreName = ViewBindings.findChildViewById(rootView, id);
      if (classifyStoreName == null) {
        break missingId;
      }

      // Typed as ConstraintLayout rather than SpaceConstraintLayout, unlike classify_store_left,
      // so any ConstraintLayout with this id passes.
      id = R.id.classify_store_right;
      ConstraintLayout classifyStoreRight = ViewBindings.findChildViewById(rootView, id);
      if (classifyStoreRight == null) {
        break missingId;
      }

      // The cast sits between the tenth and eleventh lookups. A wrong root type with all of the
      // first ten present throws ClassCastException before flow_layout is checked. A missing view
      // among the first ten is reported before the cast runs.
      ExperienceStoreItemView root = (ExperienceStoreItemView) rootView;

      // Flow is a ConstraintLayout helper, but it is still a View with an id, so it is found like
      // any other child.
      id = R.id.flow_layout;
      Flow flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // Despite the iv prefix, this id is expected to resolve to a SpaceTextView.
      id = R.id.iv_near;
      SpaceTextView ivNear = ViewBindings.findChildViewById(rootView, id);
      if (ivNear == null) {
        break missingId;
      }

      id = R.id.store_call;
      SpaceTextView storeCall = ViewBindings.findChildViewById(rootView, id);
      if (storeCall == null) {
        break missingId;
      }

      id = R.id.store_call_arrow;
      SpaceSymImageView storeCallArrow = ViewBindings.findChildViewById(rootView, id);
      if (storeCallArrow == null) {
        break missingId;
      }

      id = R.id.store_call_icon;
      SpaceVectorImageView storeCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeCallIcon == null) {
        break missingId;
      }

      id = R.id.store_call_root_layout;
      SpaceConstraintLayout storeCallRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeCallRootLayout == null) {
        break missingId;
      }

      id = R.id.store_map;
      SpaceTextView storeMap = ViewBindings.findChildViewById(rootView, id);
      if (storeMap == null) {
        break missingId;
      }

      id = R.id.store_map_arrow;
      SpaceSymImageView storeMapArrow = ViewBindings.findChildViewById(rootView, id);
      if (storeMapArrow == null) {
        break missingId;
      }

      id = R.id.store_map_icon;
      SpaceVectorImageView storeMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeMapIcon == null) {
        break missingId;
      }

      id = R.id.store_map_root_layout;
      SpaceConstraintLayout storeMapRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeMapRootLayout == null) {
        break missingId;
      }

      id = R.id.store_tag_layout;
      ConstraintLayout storeTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeTagLayout == null) {
        break missingId;
      }

      id = R.id.store_time;
      SpaceTextView storeTime = ViewBindings.findChildViewById(rootView, id);
      if (storeTime == null) {
        break missingId;
      }

      id = R.id.store_time_icon;
      SpaceVectorImageView storeTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeTimeIcon == null) {
        break missingId;
      }

      // Of all the views resolved above, only the casted root and bottomSpaceDivider are passed
      // on.
      return new VivoshopClassifyStoreItemViewBinding(root,
          bottomSpaceDivider);
    }
    // Worked case: if store_map, the 17th lookup, is missing, the 16 lookups before it succeeded,
    // the last 6 are skipped, and the message names store_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
