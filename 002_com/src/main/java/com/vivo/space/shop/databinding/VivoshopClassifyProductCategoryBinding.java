/*
 * Wraps a layout whose SpaceLinearLayout root holds one required RecyclerView, bound from
 * R.id.rv_product_category to categoryList. bind returns the binding when the list is found and
 * otherwise throws NullPointerException naming the missing id.
 */
package com.vivo.space.shop.databinding;

import com.vivo.space.shop.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

public final class VivoshopClassifyProductCategoryBinding implements ViewBinding {
  @NonNull
  private final SpaceLinearLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  private VivoshopClassifyProductCategoryBinding(@NonNull SpaceLinearLayout rootView,
      @NonNull RecyclerView categoryList) {
    this.rootView = rootView;
    this.categoryList = categoryList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VivoshopClassifyProductCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_product_category;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, raising ClassCastException for a root of
      // any other type.
      return new VivoshopClassifyProductCategoryBinding((SpaceLinearLayout) rootView, categoryList);
    }
    // id still holds R.id.rv_product_category here, the only id this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
