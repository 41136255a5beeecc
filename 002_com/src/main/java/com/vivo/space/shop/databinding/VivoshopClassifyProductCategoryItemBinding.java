/*
 * Wraps a SpaceLinearLayout root holding a required ImageView and a required SpaceTextView. bind
 * looks up category_icon, then category_title, and returns the binding only when both exist;
 * getRoot and getRootLayout return the same root object.
 */
package com.vivo.space.shop.databinding;

import com.vivo.space.shop.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class VivoshopClassifyProductCategoryItemBinding implements ViewBinding {
  @NonNull
  private final SpaceLinearLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final SpaceTextView categoryTitle;

  private VivoshopClassifyProductCategoryItemBinding(@NonNull SpaceLinearLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull SpaceTextView categoryTitle) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public SpaceLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static VivoshopClassifyProductCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      // Reached only when the icon was found; a missing title leaves id pointing at
      // R.id.category_title for the error.
      id = R.id.category_title;
      SpaceTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // The root cast follows both lookups, so a wrong root type throws ClassCastException only
      // when both views exist.
      return new VivoshopClassifyProductCategoryItemBinding((SpaceLinearLayout) rootView, categoryIcon,
          categoryTitle);
    }
    // getResourceName expands the failed id to package:type/entry form; when both views are absent
    // it names the icon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
