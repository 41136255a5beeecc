/*
 * Binds a view that has already been inflated, whose root must be a ConstraintLayout, and exposes
 * its single SpaceImageView child, which bind looks up by cover_image_view. bind is the only entry
 * point. It throws a NullPointerException naming the ID when the child is absent, and it fails on
 * the cast when the root is a different type.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class SpaceLiveLiveCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceImageView coverImageView;

  private SpaceLiveLiveCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceImageView coverImageView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveLiveCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_image_view;
      SpaceImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      return new SpaceLiveLiveCoverBinding((ConstraintLayout) rootView, coverImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
