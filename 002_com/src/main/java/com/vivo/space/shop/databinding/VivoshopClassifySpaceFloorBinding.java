/*
 * Binds a layout that has no child views to expose, only a RelativeLayout root. bind checks for
 * null and casts; it does no id lookups.
 */
package com.vivo.space.shop.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivoshopClassifySpaceFloorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private VivoshopClassifySpaceFloorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VivoshopClassifySpaceFloorBinding bind(@NonNull View rootView) {
    // With no child lookup here, this is the only explicit guard. Its message is just "rootView",
    // not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a RelativeLayout throws ClassCastException.
    return new VivoshopClassifySpaceFloorBinding((RelativeLayout) rootView);
  }
}
