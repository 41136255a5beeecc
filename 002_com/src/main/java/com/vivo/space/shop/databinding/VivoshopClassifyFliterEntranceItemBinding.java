/*
 * Wraps a SpaceLinearLayout root holding two required views, an ImageView and a SpaceTextView.
 * bind looks them up in order, icon first, and stops at the first missing one, throwing
 * NullPointerException with that view's resource name; otherwise it returns the binding.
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

public final class VivoshopClassifyFliterEntranceItemBinding implements ViewBinding {
  @NonNull
  private final SpaceLinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SpaceTextView titleView;

  private VivoshopClassifyFliterEntranceItemBinding(@NonNull SpaceLinearLayout rootView,
      @NonNull ImageView iconView, @NonNull SpaceTextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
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
  public static VivoshopClassifyFliterEntranceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_fliter_entrance;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of the wrong type throws
      // ClassCastException only after the icon was found, before the title is sought.
      SpaceLinearLayout rootView_ = (SpaceLinearLayout) rootView;

      id = R.id.tv_fliter_entrance;
      SpaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new VivoshopClassifyFliterEntranceItemBinding(rootView_, iconView, titleView);
    }
    // id names whichever lookup failed: with the icon present and the title absent, the message
    // names tv_fliter_entrance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
