/*
 * Inflates a layout with no parent and binds its single required child, a SpaceRecyclerView,
 * exposing the LinearLayout root through both getRootLayout and getRoot.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;

public final class SpaceLiveCouponListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpaceRecyclerView couponRecyclerView;

  private SpaceLiveCouponListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SpaceRecyclerView couponRecyclerView) {
    this.rootView = rootView;
    this.couponRecyclerView = couponRecyclerView;
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into layout params, so
    // whoever adds getRoot to a hierarchy has to supply them.
    View root = inflater.inflate(2131493681, null, false);

    int id;
    missingId: {
      id = 2131298483;
      SpaceRecyclerView couponRecyclerView = ViewBindings.findChildViewById(root, id);
      if (couponRecyclerView == null) {
        break missingId;
      }

      // When the single lookup succeeds, the root must be a LinearLayout or this cast throws; when
      // it fails, control falls through to the exception naming the missing id.
      return new SpaceLiveCouponListLayoutBinding((LinearLayout) root, couponRecyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
