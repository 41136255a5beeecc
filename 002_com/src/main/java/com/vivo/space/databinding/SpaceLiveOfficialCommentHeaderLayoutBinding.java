/*
 * Inflates a header layout with a ConstraintLayout root, and binds a loading view, a title, a
 * nested item binding and a data RecyclerView. The nested child is first found as a plain View and
 * then passed to SpaceLiveOfficialListPersonHorizontalItemBinding.bind. That call checks the
 * nested view's own required children, so a child missing inside it throws from there rather than
 * from the block here. A SpaceRelativeLayout is also required but is not stored.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceLiveOfficialCommentHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceLiveOfficialListPersonHorizontalItemBinding appBinding;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final SmartLoadView loadingView;

  @NonNull
  public final SpaceTextView titleView;

  /**
   * The parameters come in the order loading view, title, nested binding, recycler, which is not
   * the order of the fields; the single call in inflate matches this order.
   */
  private SpaceLiveOfficialCommentHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartLoadView loadingView, @NonNull SpaceTextView titleView,
      @NonNull SpaceLiveOfficialListPersonHorizontalItemBinding appBinding,
      @NonNull RecyclerView dataRecyclerView) {
    this.rootView = rootView;
    this.appBinding = appBinding;
    this.dataRecyclerView = dataRecyclerView;
    this.loadingView = loadingView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveOfficialCommentHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131493707, null, false);
    int id;
    missingId: {
      id = 2131297108;
      SmartLoadView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131297126;
      SpaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297966;
      // Typed only as View, because it is used just as the root handed to the nested binding.
      View appView = ViewBindings.findChildViewById(rootView, id);
      if (appView == null) {
        break missingId;
      }
      // If the nested layout lacks a child, the exception thrown here names that inner ID, and the
      // lookups after this line never run.
      SpaceLiveOfficialListPersonHorizontalItemBinding appBinding = SpaceLiveOfficialListPersonHorizontalItemBinding.bind(appView);

      // Only checked for presence, not kept
      id = 2131299242;
      SpaceRelativeLayout recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      id = 2131299243;
      // Searched from the root rather than from the container found just above, so what matters is
      // that it exists somewhere under the root.
      RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      return new SpaceLiveOfficialCommentHeaderLayoutBinding((ConstraintLayout) rootView,
          loadingView, titleView, appBinding, dataRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
