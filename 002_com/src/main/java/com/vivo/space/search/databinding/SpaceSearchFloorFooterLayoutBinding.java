/*
 * Binds the floor footer layout to its title text view; the root SpaceLinearLayout also serves as
 * the container field. bind throws a NullPointerException naming title_view's resource when that
 * child is absent.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.R;

public final class SpaceSearchFloorFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final SpaceLinearLayout rootView;

  @NonNull
  public final SpaceLinearLayout containerLayout;

  @NonNull
  public final SpaceTextView titleView;

  private SpaceSearchFloorFooterLayoutBinding(@NonNull SpaceLinearLayout rootView,
      @NonNull SpaceLinearLayout containerLayout, @NonNull SpaceTextView titleView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceSearchFloorFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this cast comes before any lookup, a root of another type throws a
      // ClassCastException before title_view is searched. containerLayout and rootView then refer
      // to one object.
      SpaceLinearLayout containerLayout = (SpaceLinearLayout) rootView;

      id = R.id.title_view;
      SpaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SpaceSearchFloorFooterLayoutBinding((SpaceLinearLayout) rootView, containerLayout,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
