/*
 * Wraps a ConstraintLayout tree with two SpaceVButton and two SpaceImageView children in a
 * binding, using the same four R.id names and lookup order as SpaceLiveAppointmentFoldBinding.
 * bind resolves them against rootView and fails fast with NullPointerException naming the resource
 * of the first id that is missing. On success the views are exposed as public final fields
 * alongside getRoot.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public final class SpaceLiveAppointmentLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SpaceVButton firstButton;

  @NonNull
  public final SpaceImageView firstImage;

  @NonNull
  public final SpaceVButton secondButton;

  @NonNull
  public final SpaceImageView secondImage;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private SpaceLiveAppointmentLandscapeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SpaceVButton firstButton, @NonNull SpaceImageView firstImage,
      @NonNull SpaceVButton secondButton, @NonNull SpaceImageView secondImage) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.firstImage = firstImage;
    this.secondButton = secondButton;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceLiveAppointmentLandscapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this first lookup fails, id still equals R.id.first_button when control reaches the
      // throw, so the message names first_button.
      id = R.id.first_button;
      SpaceVButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.first_image;
      SpaceImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_button;
      SpaceVButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.second_image;
      SpaceImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new SpaceLiveAppointmentLandscapeBinding((ConstraintLayout) rootView, firstButton,
              firstImage, secondButton, secondImage);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
