/*
 * Inflates the recommended author item layout with no parent and keeps typed references to its
 * root and its inner list. inflate checks four children in order: the load more icon, the load
 * more text, the list and the title. It throws with the first missing id, and only the root and
 * the list end up in the binding.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.forum.view.CustomInnerRvForHFRv;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceForumPostListSingleRecAuthorItemviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CustomInnerRvForHFRv rv;

  private SpaceForumPostListSingleRecAuthorItemviewBinding(
      @NonNull ConstraintLayout rootLayout, @NonNull CustomInnerRvForHFRv rv) {
    this.rootLayout = rootLayout;
    this.rv = rv;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumPostListSingleRecAuthorItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root gets no layout params from a container;
    // whatever adds it later supplies them.
    View rootView = inflater.inflate(R.layout.space_forum_post_list_single_rec_author_itemview, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Execution breaks out of this block on the first failed lookup, and the id variable then
    // names that view for the exception message.
    missingId: {
      id = R.id.load_more_iv;
      SpaceSymImageView loadMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreIv == null) {
        break missingId;
      }

      id = R.id.load_more_tv;
      SpaceTextView loadMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreTv == null) {
        break missingId;
      }

      id = R.id.rv;
      CustomInnerRvForHFRv rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new SpaceForumPostListSingleRecAuthorItemviewBinding((ConstraintLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
