/*
 * Binds an app word item layout whose root is a SpaceConstraintLayout and keeps its title and
 * content text views. bind checks that each required child id exists, then builds the binding, and
 * getRoot returns the root it was given.
 */
package com.vivo.space.search.databinding;

import com.vivo.space.search.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceSearchAppWordItemContainerBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootView;

  @NonNull
  public final SpaceTextView appWordContent;

  @NonNull
  public final SpaceTextView appWordTitle;

  private SpaceSearchAppWordItemContainerBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceTextView appWordContent, @NonNull SpaceTextView appWordTitle) {
    this.rootView = rootView;
    this.appWordContent = appWordContent;
    this.appWordTitle = appWordTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceSearchAppWordItemContainerBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id pointing at the
    // first missing view, and the exception below names that view by its resource name.
    missingId: {
      id = R.id.app_word_content;
      SpaceTextView appWordContent = ViewBindings.findChildViewById(view, id);
      if (appWordContent == null) {
        break missingId;
      }

      // The icon must also be present for bind to succeed.
      id = R.id.app_word_icon;
      SpaceImageView appWordIcon = ViewBindings.findChildViewById(view, id);
      if (appWordIcon == null) {
        break missingId;
      }

      // The cast comes after the content and icon checks, so a missing content or icon view throws
      // NullPointerException before a wrong root type would raise ClassCastException.
      SpaceConstraintLayout rootView = (SpaceConstraintLayout) view;

      id = R.id.app_word_title;
      SpaceTextView appWordTitle = ViewBindings.findChildViewById(view, id);
      if (appWordTitle == null) {
        break missingId;
      }

      return new SpaceSearchAppWordItemContainerBinding(rootView, appWordContent,
          appWordTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
