/*
 * Binds a ConstraintLayout view tree that holds two button-and-image pairs, found through the
 * app's named R.id constants. bind checks the first button, first image, second button and second
 * image in that order. It builds the binding only when all four exist; otherwise it throws
 * NullPointerException with the resource name of the first missing id.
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

public final class SpaceLiveAppointmentFoldBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which makes sure every field is non-null.
   */
  private SpaceLiveAppointmentFoldBinding(@NonNull ConstraintLayout rootLayout,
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
  public static SpaceLiveAppointmentFoldBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path; the
    // block cannot end normally because its last statement returns.
    missingId: {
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

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all four
      // children were found.
      return new SpaceLiveAppointmentFoldBinding((ConstraintLayout) rootView, firstButton,
              firstImage, secondButton, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
