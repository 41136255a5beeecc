/*
 * Holds typed references to the views of one inflated layout. inflate builds the view tree with no
 * parent, looks up fifteen required children by id in a fixed order, and passes them with the root
 * to the private constructor. If any lookup returns null, inflate throws a NullPointerException
 * naming the missing id instead of building a binding. The root is typed as SpaceConstraintLayout
 * and is exposed through both getRoot and getRootLayout.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.view.OutlineRadiusImageView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

public final class SpaceLiveHostInfoLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot and getRootLayout both return this same instance.
   */
  @NonNull
  private final SpaceConstraintLayout rootView;

  @NonNull
  public final SpaceImageView image;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final View avatarBorder;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ComCompleteTextView nickname;

  @NonNull
  public final ComCompleteTextView likeCount;

  @NonNull
  public final ComCompleteTextView fansCount;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ComCompleteTextView followButton;

  @NonNull
  public final ComCompleteTextView levelText;

  @NonNull
  public final ComCompleteTextView descText;

  @NonNull
  public final OutlineRadiusImageView cover;

  @NonNull
  public final ComCompleteTextView titleText;

  @NonNull
  public final ComCompleteTextView viewCount;

  /**
   * Private, so instances come only from inflate, which passes views it has already checked are
   * non-null.
   */
  private SpaceLiveHostInfoLayoutBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceImageView image, @NonNull RadiusImageView avatar, @NonNull View avatarBorder,
      @NonNull TextView tagText, @NonNull ComCompleteTextView nickname,
      @NonNull ComCompleteTextView likeCount, @NonNull ComCompleteTextView fansCount,
      @NonNull View divider, @NonNull ImageView badge, @NonNull ComCompleteTextView followButton,
      @NonNull ComCompleteTextView levelText, @NonNull ComCompleteTextView descText,
      @NonNull OutlineRadiusImageView cover, @NonNull ComCompleteTextView titleText,
      @NonNull ComCompleteTextView viewCount) {
    this.rootView = rootView;
    this.image = image;
    this.avatar = avatar;
    this.avatarBorder = avatarBorder;
    this.tagText = tagText;
    this.nickname = nickname;
    this.likeCount = likeCount;
    this.fansCount = fansCount;
    this.divider = divider;
    this.badge = badge;
    this.followButton = followButton;
    this.levelText = levelText;
    this.descText = descText;
    this.cover = cover;
    this.titleText = titleText;
    this.viewCount = viewCount;
  }

  @NonNull
  public static SpaceLiveHostInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is not added to any view group and gets
    // no layout params from a parent; callers attach it themselves.
    View rootView = inflater.inflate(2131493683, null, false);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in this order and stop at the first null, so only the first missing view is
    // reported: if avatar and cover are both absent, id still holds R.id.avatar when the block
    // exits.
    missingId: {
      id = 2131296530;
      // findChildViewById searches the root's subtree for the id and yields null when it is
      // absent, which the break turns into the exception below.
      SpaceImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.avatar;
      RadiusImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131296615;
      View avatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorder == null) {
        break missingId;
      }

      id = 2131297181;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131297671;
      ComCompleteTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = 2131297678;
      ComCompleteTextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = 2131297746;
      ComCompleteTextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = 2131297747;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297749;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131297755;
      ComCompleteTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = 2131298251;
      ComCompleteTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // descText is bound to the view with id R.id.nick_name.
      id = R.id.nick_name;
      ComCompleteTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131299038;
      OutlineRadiusImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = 2131300481;
      ComCompleteTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131301092;
      ComCompleteTextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast assumes the layout root is a
      // SpaceConstraintLayout and throws ClassCastException otherwise.
      return new SpaceLiveHostInfoLayoutBinding((SpaceConstraintLayout) rootView, image, avatar,
          avatarBorder, tagText, nickname, likeCount, fansCount, divider, badge, followButton,
          levelText, descText, cover, titleText, viewCount);
    }
    // getResourceName turns the numeric id into its resource name for the message, and itself
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRoot, but typed as SpaceConstraintLayout so callers need no cast.
   */
  @NonNull
  public final SpaceConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Satisfies ViewBinding with the same root typed as a plain View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
