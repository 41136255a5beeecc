/*
 * Inflates the post page fragment layout, a FrameLayout holding one recycler view, and binds that
 * view. Unlike most of the other bindings shown, inflate takes an optional parent and an attach
 * flag.
 */
package com.vivo.vivospace_forum.databinding;

import com.vivo.vivospace_forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;

public final class SpaceForumFragmentPostpageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  private SpaceForumFragmentPostpageBinding(@NonNull FrameLayout rootLayout,
      @NonNull HeaderAndFooterRecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumFragmentPostpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Any adding happens explicitly below, so the view is never attached
    // twice.
    View rootView = inflater.inflate(R.layout.space_forum_fragment_postpage, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before the child lookup, so it is already in parent when the
    // lookup runs.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.mainrv;
      HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SpaceForumFragmentPostpageBinding((FrameLayout) rootView, recyclerView);
    }
    // Only one id is checked, so a thrown message always names mainrv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
