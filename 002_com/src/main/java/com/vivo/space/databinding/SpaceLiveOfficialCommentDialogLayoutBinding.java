/*
 * Inflates a dialog layout with a ConstraintLayout root, and binds a HeaderAndFooterRecyclerView
 * for comments and a SmartLoadView for the loading state. The recycler is looked up before the
 * loading view. The first one that is absent ends inflate with a NullPointerException naming its
 * ID.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class SpaceLiveOfficialCommentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderAndFooterRecyclerView commentRecyclerView;

  @NonNull
  public final SmartLoadView loadingView;

  private SpaceLiveOfficialCommentDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderAndFooterRecyclerView commentRecyclerView,
      @NonNull SmartLoadView loadingView) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveOfficialCommentDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no container layout params until the caller
    // adds it to a container.
    View rootView = inflater.inflate(2131493706, null, false);
    int id;
    missingId: {
      // The comment list is found under R.id.vpick_rec_list rather than an ID named after
      // comments, so any layout edit must keep that ID on the list.
      id = R.id.vpick_rec_list;
      HeaderAndFooterRecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.smart_load_view;
      SmartLoadView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new SpaceLiveOfficialCommentDialogLayoutBinding((ConstraintLayout) rootView,
          commentRecyclerView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
