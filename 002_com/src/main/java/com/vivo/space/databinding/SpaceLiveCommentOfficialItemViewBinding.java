/*
 * Inflates a comment item layout for a LiveOfficialCommentItemLayout parent and binds its children
 * in one step. inflate creates the tree without attaching it, adds it to the parent itself, then
 * looks up eight ids in order. Six of the found views become final fields; the two
 * ConstraintLayouts only have to exist. If any id is missing, the exception names it, but by then
 * the inflated root has already been added to the parent. getRootLayout and getRoot return the
 * same ConstraintLayout.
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
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.live.view.LiveOfficialCommentItemLayout;

public final class SpaceLiveCommentOfficialItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceImageView coverImage;

  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final FaceTextView nicknameText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RadiusImageView thumbnailImage;

  @NonNull
  public final FaceTextView contentText;

  private SpaceLiveCommentOfficialItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceImageView coverImage, @NonNull RadiusImageView avatarImage,
      @NonNull FaceTextView nicknameText, @NonNull ImageView badgeImage,
      @NonNull RadiusImageView thumbnailImage, @NonNull FaceTextView contentText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.nicknameText = nicknameText;
    this.badgeImage = badgeImage;
    this.thumbnailImage = thumbnailImage;
    this.contentText = contentText;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passing false for attachToRoot makes inflate return the layout's own root rather than the
   * parent, which the later lookups and the ConstraintLayout cast need. addView then attaches that
   * root explicitly.
   */
  @NonNull
  public static SpaceLiveCommentOfficialItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LiveOfficialCommentItemLayout parent) {
    View root = inflater.inflate(2131493680, parent, false);
    parent.addView(root);

    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = 2131296579;
      SpaceImageView coverImage = ViewBindings.findChildViewById(root, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131296614;
      RadiusImageView avatarImage = ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      // contentLayout and itemLayout are looked up only so that inflate fails when they are
      // absent; neither is passed to the constructor.
      id = 2131296616;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This id comes from the com.vivo.ic.dm R class rather than the app's own, so the
      // nicknameText lookup depends on that resource.
      id = R.id.content;
      FaceTextView nicknameText = ViewBindings.findChildViewById(root, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = 2131297218;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(root, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = 2131297639;
      ImageView badgeImage = ViewBindings.findChildViewById(root, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131298251;
      RadiusImageView thumbnailImage = ViewBindings.findChildViewById(root, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = 2131299045;
      FaceTextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the inflated layout's top element to be a ConstraintLayout.
      return new SpaceLiveCommentOfficialItemViewBinding((ConstraintLayout) root, coverImage,
          avatarImage, nicknameText, badgeImage, thumbnailImage, contentText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
