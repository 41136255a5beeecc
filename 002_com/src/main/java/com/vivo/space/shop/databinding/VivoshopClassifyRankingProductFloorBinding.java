/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required
 * SpaceRecyclerView. The static bind finds that child by id inside the root view it is given, then
 * builds the binding through the private constructor. If the child is absent, bind throws instead
 * of returning a partial binding.
 */
package com.vivo.space.shop.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.shop.R;

public final class VivoshopClassifyRankingProductFloorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpaceRecyclerView topProductTab;

  private VivoshopClassifyRankingProductFloorBinding(@NonNull LinearLayout rootView,
      @NonNull SpaceRecyclerView topProductTab) {
    this.rootView = rootView;
    this.topProductTab = topProductTab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout, because the success path casts it. Any other
   * type throws ClassCastException, and only after the child lookup has succeeded.
   */
  @NonNull
  public static VivoshopClassifyRankingProductFloorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error can name the missing view.
    int id;
    // A failed lookup breaks out to the shared error path below, so the return inside this block
    // runs only when the child was found.
    missingId: {
      id = R.id.top_product_tab;
      SpaceRecyclerView topProductTab = ViewBindings.findChildViewById(rootView, id);
      if (topProductTab == null) {
        break missingId;
      }

      return new VivoshopClassifyRankingProductFloorBinding((LinearLayout) rootView, topProductTab);
    }
    // getResourceName turns the int id into its "package:type/entry" form, so the message ends in
    // "id/top_product_tab" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
