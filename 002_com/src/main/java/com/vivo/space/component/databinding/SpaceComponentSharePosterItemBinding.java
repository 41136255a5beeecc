/*
 * Binds a poster share item whose root is a RelativeLayout and exposes its icon and name. The
 * poster view binding calls bind on several included items, one per share target, and keeps each
 * result as a field.
 */
package com.vivo.space.component.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.R;
import com.vivo.space.lib.widget.ComCompleteTextView;

public final class SpaceComponentSharePosterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ComCompleteTextView name;

  private SpaceComponentSharePosterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ComCompleteTextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up icon, then name, beneath rootView; the first absent one ends the block with id set to
   * it and triggers the named NullPointerException.
   */
  @NonNull
  public static SpaceComponentSharePosterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      ComCompleteTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type.
      return new SpaceComponentSharePosterItemBinding((RelativeLayout) rootView, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
