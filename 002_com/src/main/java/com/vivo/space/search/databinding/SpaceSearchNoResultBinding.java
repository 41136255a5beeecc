/*
 * Inflates the search no-result layout, a LinearLayout root, and keeps its RecyclerView. inflate
 * also requires a status_bar child. It throws a NullPointerException naming recyclerView or
 * status_bar, whichever is missing first.
 */
package com.vivo.space.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.search.R;

public final class SpaceSearchNoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SpaceRecyclerView recyclerView;

  private SpaceSearchNoResultBinding(@NonNull LinearLayout rootView,
      @NonNull SpaceRecyclerView recyclerView) {
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and left unattached, so the caller must place
    // getRoot() into its own container.
    View rootView = inflater.inflate(R.layout.space_search_no_result, null, false);
    int id;
    missingId: {
      id = R.id.recyclerView;
      SpaceRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // status_bar must exist for inflate to succeed, yet the VStatusBar is not kept in a field.
      id = R.id.status_bar;
      VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new SpaceSearchNoResultBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout getRootLayout() {
    return rootLayout;
  }
}
