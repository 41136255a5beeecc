/*
 * Binds an already inflated contact avatar view rather than inflating anything itself, and exposes
 * its avatar image and small official icon. bind searches the given root for avatar, then for
 * official_icon_small, and throws naming the first id not found. Otherwise it casts the root to
 * ConstraintLayout and wraps it.
 */
package com.vivo.space.forum.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class SpaceForumPostSelectContactAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SpaceImageView avatar;

  @NonNull
  public final ImageView officialIconSmall;

  private SpaceForumPostSelectContactAvatarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SpaceImageView avatar, @NonNull ImageView officialIconSmall) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.officialIconSmall = officialIconSmall;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * rootView must already be the avatar layout's top view, because the children are searched
   * beneath it and the same view is cast and kept as the root.
   */
  @NonNull
  public static SpaceForumPostSelectContactAvatarBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // A break leaves this block with id naming the missing view.
    missingId: {
      id = R.id.avatar;
      SpaceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.official_icon_small;
      ImageView officialIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (officialIconSmall == null) {
        break missingId;
      }

      return new SpaceForumPostSelectContactAvatarBinding((ConstraintLayout) rootView, avatar,
          officialIconSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
