/*
 * Wraps a layout whose root is a RelativeLayout holding one required SpaceTextView, btnText. bind
 * looks it up by id and either returns the binding or throws NullPointerException naming the
 * missing view's resource.
 */
package com.vivo.space.shop.databinding;

import com.vivo.space.shop.R;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class VivoshopClassifyButtonFloorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpaceTextView btnText;

  private VivoshopClassifyButtonFloorBinding(@NonNull RelativeLayout rootView,
      @NonNull SpaceTextView btnText) {
    this.rootView = rootView;
    this.btnText = btnText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static VivoshopClassifyButtonFloorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_text;
      SpaceTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // The root cast happens only once the text view is found; a root of another type throws
      // ClassCastException.
      return new VivoshopClassifyButtonFloorBinding((RelativeLayout) rootView, btnText);
    }
    // Reached only through the break, when id still holds R.id.btn_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
