/*
 * Binds an already inflated face emoji item, whose root is a LinearLayout holding one ImageView.
 * bind looks the image up by ID and either wraps root and image in a new binding or throws naming
 * the missing ID; there is no inflate method here.
 */
package com.vivo.space.component.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.R;

public final class SpaceComponentNewFaceEmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faceImage;

  private SpaceComponentNewFaceEmojiItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView faceImage) {
    this.rootView = rootView;
    this.faceImage = faceImage;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceComponentNewFaceEmojiItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, carrying the ID that was not
    // found.
    missingId: {
      id = R.id.face_image;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout for this cast to hold.
      return new SpaceComponentNewFaceEmojiItemBinding((LinearLayout) rootView, faceImage);
    }
    // Only reached via the break above; the message holds the resource name of the ID in id.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
