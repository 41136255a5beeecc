/*
 * Wraps a layout whose root is a SpaceConstraintLayout holding one required SpaceImageView. bind
 * finds the image by id, casts the root and returns the binding; getRoot and getRootLayout give
 * the same root, typed as View and as the layout.
 */
package com.vivo.space.shop.databinding;

import com.vivo.space.shop.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class VivoshopClassifyBannerFloorBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootView;

  @NonNull
  public final SpaceImageView normalBanner;

  private VivoshopClassifyBannerFloorBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceImageView normalBanner) {
    this.rootView = rootView;
    this.normalBanner = normalBanner;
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
  public static VivoshopClassifyBannerFloorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.normal_banner;
      SpaceImageView normalBanner = ViewBindings.findChildViewById(rootView, id);
      if (normalBanner == null) {
        break missingId;
      }

      // The cast runs only after the child is found and throws ClassCastException for any other
      // root type.
      return new VivoshopClassifyBannerFloorBinding((SpaceConstraintLayout) rootView, normalBanner);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
