/*
 * Binds an already inflated contact row and exposes its image, name, official icon, official label
 * and selection check box. bind casts the root to ConstraintLayout before any lookup, then
 * resolves the five children in order. It stops at the first missing child and throws with that
 * child's resource name. A binding is returned only when every child was found.
 */
package com.vivo.space.forum.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;

public final class SpaceForumPostSelectContactDfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RadiusImageView img;

  @NonNull
  public final ComCompleteTextView name;

  @NonNull
  public final ImageView officialIconSmall;

  @NonNull
  public final SpaceTextView officialLabelText;

  @NonNull
  public final SpaceVCheckBox selectCheckBox;

  private SpaceForumPostSelectContactDfBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RadiusImageView img, @NonNull ComCompleteTextView name,
      @NonNull ImageView officialIconSmall, @NonNull SpaceTextView officialLabelText,
      @NonNull SpaceVCheckBox selectCheckBox) {
    this.rootLayout = rootLayout;
    this.img = img;
    this.name = name;
    this.officialIconSmall = officialIconSmall;
    this.officialLabelText = officialLabelText;
    this.selectCheckBox = selectCheckBox;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumPostSelectContactDfBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong type fails with a ClassCastException before any
    // child lookup runs.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Each null result breaks out here with id set to that child's id. For example, if img and
    // name are found but official_icon_small is not, the exception names official_icon_small and
    // the remaining two lookups never run.
    missingId: {
      id = R.id.img;
      RadiusImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      ComCompleteTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.official_icon_small;
      ImageView officialIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (officialIconSmall == null) {
        break missingId;
      }

      id = R.id.official_label_text;
      SpaceTextView officialLabelText = ViewBindings.findChildViewById(rootView, id);
      if (officialLabelText == null) {
        break missingId;
      }

      id = R.id.select_check_box;
      SpaceVCheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      // The root cast earlier is reused here, so the view passed in is the one that getRoot and
      // getRootLayout return.
      return new SpaceForumPostSelectContactDfBinding(root, img, name,
          officialIconSmall, officialLabelText, selectCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
