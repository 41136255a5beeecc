/*
 * Inflates a comment item layout into a LiveCommentItemViewLayout parent and binds four of its
 * children: two RadiusImageView images, a FaceTextView and an ImageView. The root is attached to
 * the parent before any lookup, then each id is checked in turn. The first id that resolves to no
 * view stops the chain, and its resource name goes into a NullPointerException. getRoot returns
 * the ConstraintLayout itself so callers need no cast.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.ic.dm.R;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.live.view.LiveCommentItemViewLayout;

public final class SpaceLiveCommentItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final FaceTextView contentText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RadiusImageView thumbnailImage;

  private SpaceLiveCommentItemViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RadiusImageView avatarImage, @NonNull FaceTextView contentText,
      @NonNull ImageView iconImage, @NonNull RadiusImageView thumbnailImage) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.iconImage = iconImage;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceLiveCommentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LiveCommentItemViewLayout parent) {
    View root = inflater.inflate(2131493672, parent, false);
    // Attaching comes before the lookups, so a later missing-view exception leaves this root
    // already added to parent.
    parent.addView(root);
    int id;
    // If the avatar, content and icon lookups succeed but the fourth returns null, id still holds
    // the fourth value and the message names that entry.
    missingId: {
      id = 2131296614;
      RadiusImageView avatarImage = ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.content;
      FaceTextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131297639;
      ImageView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298251;
      RadiusImageView thumbnailImage = ViewBindings.findChildViewById(root, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; all four lookups above must have succeeded to reach
      // this line.
      return new SpaceLiveCommentItemViewBinding((ConstraintLayout) root, avatarImage, contentText,
              iconImage, thumbnailImage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
