/*
 * Wraps an already inflated view tree whose root must be a ConstraintLayout, and gives callers its
 * five required children as final fields. The static bind method is the only way to build one. It
 * looks up each child by resource id under the given root in a fixed order, and either returns a
 * fully populated binding or throws, naming the first id it could not find. getRoot returns that
 * same root, so callers attach or measure the tree through it.
 */
package com.vivo.space.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.live.view.LiveCommentItemViewLayout;
import com.vivo.space.live.view.LiveCommentRecyclerView;
import com.vivo.space.live.view.LiveOfficialCommentItemLayout;

public final class SpaceLiveCommentListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveCommentRecyclerView commentRecyclerView;

  @NonNull
  public final LiveCommentItemViewLayout commentItemLayout;

  @NonNull
  public final LiveOfficialCommentItemLayout officialCommentItemLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SpaceTextView contentText;

  private SpaceLiveCommentListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveCommentRecyclerView commentRecyclerView,
      @NonNull LiveCommentItemViewLayout commentItemLayout,
      @NonNull LiveOfficialCommentItemLayout officialCommentItemLayout,
      @NonNull FrameLayout container, @NonNull SpaceTextView contentText) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.commentItemLayout = commentItemLayout;
    this.officialCommentItemLayout = officialCommentItemLayout;
    this.container = container;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates nothing; the caller supplies a root that already holds these ids. Lookup order is
   * comment_recycler_view, comment_item_layout, official_comment_item_layout, refresh_layout,
   * live_content_text, so if the second and fifth are both absent the error names
   * comment_item_layout.
   */
  @NonNull
  public static SpaceLiveCommentListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.comment_recycler_view;
      LiveCommentRecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.comment_item_layout;
      LiveCommentItemViewLayout commentItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentItemLayout == null) {
        break missingId;
      }

      id = R.id.official_comment_item_layout;
      LiveOfficialCommentItemLayout officialCommentItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialCommentItemLayout == null) {
        break missingId;
      }

      // The FrameLayout kept as container is found under the refresh_layout id, so renaming only
      // one side of that pairing makes bind throw.
      id = R.id.refresh_layout;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.live_content_text;
      SpaceTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root raises
      // ClassCastException here, even after every child was found.
      return new SpaceLiveCommentListLayoutBinding((ConstraintLayout) rootView,
          commentRecyclerView, commentItemLayout, officialCommentItemLayout, container,
          contentText);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, which
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
