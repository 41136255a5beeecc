/*
 * Wraps a layout whose LinearLayout root holds one required RecyclerView, found by
 * R.id.rl_fliter_entrance and exposed as fliterEntranceList. bind returns the binding or throws
 * NullPointerException with the missing id's resource name; only getRoot exposes the root.
 */
package com.vivo.space.shop.databinding;

import com.vivo.space.shop.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class VivoshopClassifyFliterEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fliterEntranceList;

  private VivoshopClassifyFliterEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fliterEntranceList) {
    this.rootView = rootView;
    this.fliterEntranceList = fliterEntranceList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VivoshopClassifyFliterEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_fliter_entrance;
      RecyclerView fliterEntranceList = ViewBindings.findChildViewById(rootView, id);
      if (fliterEntranceList == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the inflated root has
      // another type.
      return new VivoshopClassifyFliterEntranceBinding((LinearLayout) rootView, fliterEntranceList);
    }
    // Only reached when the lookup failed; getResourceName gives the package:type/entry form of
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
