/*
 * Binds an already inflated GIF item whose LinearLayout root holds an ImageView and a
 * ComCompleteTextView title. bind looks up the image first, then the title; if both are found it
 * wraps them with the root, and if either is missing it throws naming that view's ID.
 */
package com.vivo.space.component.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.R;
import com.vivo.space.lib.widget.ComCompleteTextView;

public final class SpaceComponentNewVivoGifItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final ComCompleteTextView faceTitle;

  private SpaceComponentNewVivoGifItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView faceImage, @NonNull ComCompleteTextView faceTitle) {
    this.rootView = rootView;
    this.faceImage = faceImage;
    this.faceTitle = faceTitle;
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
  public static SpaceComponentNewVivoGifItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw, so checks stop at the first
    // missing view.
    missingId: {
      id = R.id.face_image;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      // id is updated before each lookup; if the image was found but the title is missing, the
      // message names the title ID.
      id = R.id.face_title;
      ComCompleteTextView faceTitle = ViewBindings.findChildViewById(rootView, id);
      if (faceTitle == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a LinearLayout for the cast.
      return new SpaceComponentNewVivoGifItemBinding((LinearLayout) rootView, faceImage, faceTitle);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
