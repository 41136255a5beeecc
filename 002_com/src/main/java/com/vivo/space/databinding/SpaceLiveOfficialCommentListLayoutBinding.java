/*
 * Inflates the official comment list layout, adds it to a given LiveOfficialListLayout, and binds
 * a LiveCommentRecyclerView and a title SpaceTextView under a FrameLayout root. The new view is
 * added to the parent right after inflation, before any child is checked. A missing child
 * therefore throws only after the view is already attached to that parent. A refresh FrameLayout
 * must also exist but is not stored.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.live.view.LiveCommentRecyclerView;
import com.vivo.space.live.view.LiveOfficialListLayout;

public final class SpaceLiveOfficialCommentListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveCommentRecyclerView commentRecyclerView;

  @NonNull
  public final SpaceTextView titleView;

  private SpaceLiveOfficialCommentListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LiveCommentRecyclerView commentRecyclerView, @NonNull SpaceTextView titleView) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLiveOfficialCommentListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable LiveOfficialListLayout parent) {
    // attachToRoot is false, so the parent's layout params are applied to the root without adding
    // it; the addView on the next line does the attaching.
    View rootView = inflater.inflate(R.layout.space_live_official_comment_list_layout, parent, false);
    parent.addView(rootView);
    int id;
    missingId: {
      id = R.id.comment_recycler_view;
      LiveCommentRecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      // Only checked for presence, not kept
      id = R.id.refresh_layout;
      FrameLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      // The title is read from R.id.live_content_text; the field name and the ID name differ, so
      // follow this lookup when editing the layout.
      id = R.id.live_content_text;
      SpaceTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new SpaceLiveOfficialCommentListLayoutBinding((FrameLayout) rootView,
          commentRecyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
