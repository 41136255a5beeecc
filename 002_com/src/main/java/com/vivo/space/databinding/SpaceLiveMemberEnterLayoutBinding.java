/*
 * Binds an inflated view with a LinearLayout root, exposing a FaceTextView found by R.id.content
 * and an ImageView. The content view is looked up first, so if both are missing the exception
 * names the content ID.
 */
package com.vivo.space.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.ic.dm.R;
import com.vivo.space.component.widget.facetext.FaceTextView;

public final class SpaceLiveMemberEnterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FaceTextView contentTextView;

  @NonNull
  public final ImageView iconView;

  private SpaceLiveMemberEnterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FaceTextView contentTextView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveMemberEnterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This R comes from the com.vivo.ic.dm package imported above, not the app's own package;
      // the layout's content view must carry the ID this constant holds.
      id = R.id.content;
      FaceTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = 2131298750;
      // findChildViewById is typed by its assignment target, so the view at this ID must be an
      // ImageView or a subclass, or the assignment throws ClassCastException.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new SpaceLiveMemberEnterLayoutBinding((LinearLayout) rootView, contentTextView,
          iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
