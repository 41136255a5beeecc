/*
 * Binds an already inflated contact header whose LinearLayout root holds a name text view, exposed
 * as name. bind does one lookup for name and throws with its resource name if it is missing.
 */
package com.vivo.space.forum.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceForumPostSelectContactHeadDfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SpaceTextView name;

  private SpaceForumPostSelectContactHeadDfBinding(@NonNull LinearLayout rootLayout,
      @NonNull SpaceTextView name) {
    this.rootLayout = rootLayout;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumPostSelectContactHeadDfBinding bind(@NonNull View rootView) {
    int id = R.id.name;
    SpaceTextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      // Throwing here means a binding can never exist with a null name field.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a LinearLayout for this cast to succeed.
    return new SpaceForumPostSelectContactHeadDfBinding((LinearLayout) rootView, name);
  }
}
