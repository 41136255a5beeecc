/*
 * Inflates the action list fragment layout and exposes its header-and-footer recycler view. With
 * one required child, inflate does a single lookup and throws at once if rv is absent; otherwise
 * it wraps the RelativeLayout root.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.R;

public final class SpaceForumPostOperationFragmentActionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final HeaderAndFooterRecyclerView rv;

  private SpaceForumPostOperationFragmentActionListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull HeaderAndFooterRecyclerView rv) {
    this.rootLayout = rootLayout;
    this.rv = rv;
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumPostOperationFragmentActionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Because attach is false, parent only lends layout params here; the caller must attach the
    // root itself.
    View rootView = inflater.inflate(R.layout.space_forum_post_operation_fragment_action_list, parent, false);
    int id = R.id.rv;
    HeaderAndFooterRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      // The message carries the full resource name of the id, made of package, type and entry, so
      // the missing view can be located in the layout.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new SpaceForumPostOperationFragmentActionListBinding((RelativeLayout) rootView, rv);
  }
}
