/*
 * Binds a list item whose root is a SpaceRelativeLayout and exposes its icon image and name text.
 * bind looks up both children by id beneath the root and throws with the resource name of the
 * first one missing; otherwise it builds the binding around the cast root.
 */
package com.vivo.space.component.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.R;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

public final class SpaceComponentShareBaseListItemBinding implements ViewBinding {
  @NonNull
  private final SpaceRelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ComCompleteTextView name;

  private SpaceComponentShareBaseListItemBinding(@NonNull SpaceRelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ComCompleteTextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public final SpaceRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the item's own root, since both children are searched only beneath it and
   * never in the root itself.
   */
  @NonNull
  public static SpaceComponentShareBaseListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root of another type throws ClassCastException
      // after icon is found but before name is checked.
      SpaceRelativeLayout rootView1 = (SpaceRelativeLayout) rootView;

      id = R.id.name;
      ComCompleteTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new SpaceComponentShareBaseListItemBinding(rootView1, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
