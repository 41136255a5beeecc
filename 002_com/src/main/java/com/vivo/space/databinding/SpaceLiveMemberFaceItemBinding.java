/*
 * Binds an inflated item view with a ConstraintLayout root to three SpaceImageView children,
 * checked in the order first, second, third. The field names do not line up with the ID names:
 * firstImageView comes from live_first_image_view and secondImageView from first_image_view. When
 * matching fields to layout IDs, go by the lookups in bind, not by the names.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class SpaceLiveMemberFaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceImageView firstImageView;

  @NonNull
  public final SpaceImageView secondImageView;

  @NonNull
  public final SpaceImageView thirdImageView;

  private SpaceLiveMemberFaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceImageView firstImageView, @NonNull SpaceImageView secondImageView,
      @NonNull SpaceImageView thirdImageView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveMemberFaceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_first_image_view;
      SpaceImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      // The ID names are shifted by one here: first_image_view fills secondImageView, not
      // firstImageView.
      id = R.id.first_image_view;
      SpaceImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      // The bubble item binding uses this same numeric ID for one of its image views. Each lookup
      // searches only under its own root, so sharing the ID across layouts does not clash.
      id = 2131298750;
      SpaceImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      return new SpaceLiveMemberFaceItemBinding((ConstraintLayout) rootView, firstImageView,
          secondImageView, thirdImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
