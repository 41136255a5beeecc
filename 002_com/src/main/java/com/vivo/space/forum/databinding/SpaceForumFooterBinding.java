/*
 * Binds a small ConstraintLayout footer with an image view and a divider. inflate creates a
 * detached tree from the layout resource, resolves both children by id, and only then calls the
 * private constructor. A missing child ends in a NullPointerException naming its id.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;

public final class SpaceForumFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allSpecialsPic;

  @NonNull
  public final View divider;

  private SpaceForumFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allSpecialsPic, @NonNull View divider) {
    this.rootView = rootView;
    this.allSpecialsPic = allSpecialsPic;
    this.divider = divider;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller is responsible for adding getRoot to a parent, and root
    // layout params are not applied here.
    View view = inflater.inflate(R.layout.space_forum_footer, null, false);
    int id;
    missingId: {
      id = R.id.all_specials_pic;
      ImageView allSpecialsPic = ViewBindings.findChildViewById(view, id);
      if (allSpecialsPic == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, otherwise it
      // throws ClassCastException.
      return new SpaceForumFooterBinding((ConstraintLayout) view, allSpecialsPic, divider);
    }
    // If all_specials_pic is missing, the divider lookup never runs, so only the first absent id
    // is reported.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
