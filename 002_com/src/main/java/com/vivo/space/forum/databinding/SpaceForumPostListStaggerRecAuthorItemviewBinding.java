/*
 * Inflates the staggered recommended author item with no parent and gives typed access to its
 * root, item container and subtitle. inflate resolves item_layout, rec_icon, sub_title and title
 * in that order, each by a lookup under the root. It throws a NullPointerException naming the
 * first id that is absent. When all four exist, it wraps the root, item layout and subtitle.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceForumPostListStaggerRecAuthorItemviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SpaceLinearLayout itemLayout;

  @NonNull
  public final SpaceTextView subTitle;

  private SpaceForumPostListStaggerRecAuthorItemviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SpaceLinearLayout itemLayout, @NonNull SpaceTextView subTitle) {
    this.rootLayout = rootLayout;
    this.itemLayout = itemLayout;
    this.subTitle = subTitle;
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
  public static SpaceForumPostListStaggerRecAuthorItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attach false returns the layout's own root, detached, so
    // its layout params come from whatever container adds it later.
    View rootView = inflater.inflate(R.layout.space_forum_post_list_stagger_rec_author_itemview, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Each break jumps past the block with id still holding the id just looked up; for example, a
    // missing rec_icon leaves id as R.id.rec_icon.
    missingId: {
      id = R.id.item_layout;
      SpaceLinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.rec_icon;
      SpaceSymImageView recIcon = ViewBindings.findChildViewById(rootView, id);
      if (recIcon == null) {
        break missingId;
      }

      id = R.id.sub_title;
      SpaceTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new SpaceForumPostListStaggerRecAuthorItemviewBinding((ConstraintLayout) rootView,
          itemLayout, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
