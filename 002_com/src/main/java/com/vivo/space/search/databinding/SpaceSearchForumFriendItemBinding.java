/*
 * Binds a forum friend search item: a SpaceConstraintLayout holding an official label, an avatar,
 * a member logo, a user name, a signature and a number text. bind fetches the six children in
 * declaration order and throws NullPointerException naming the first missing one. Otherwise it
 * casts the root and returns a binding that keeps all six.
 */
package com.vivo.space.search.databinding;

import com.vivo.space.search.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceSearchForumFriendItemBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootView;

  @NonNull
  public final SpaceTextView officialLabel;

  @NonNull
  public final SpaceImageView userAvatar;

  @NonNull
  public final SpaceImageView userMemberLogo;

  @NonNull
  public final SpaceTextView userName;

  @NonNull
  public final SpaceTextView userSignature;

  @NonNull
  public final SpaceTextView vivoNum;

  /**
   * The constructor is private, so bind is the only way in, and it passes only views it has
   * already checked for null.
   */
  private SpaceSearchForumFriendItemBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceTextView officialLabel, @NonNull SpaceImageView userAvatar,
      @NonNull SpaceImageView userMemberLogo, @NonNull SpaceTextView userName,
      @NonNull SpaceTextView userSignature, @NonNull SpaceTextView vivoNum) {
    this.rootView = rootView;
    this.officialLabel = officialLabel;
    this.userAvatar = userAvatar;
    this.userMemberLogo = userMemberLogo;
    this.userName = userName;
    this.userSignature = userSignature;
    this.vivoNum = vivoNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceSearchForumFriendItemBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup so that after a break it identifies the child that was
    // not found. For example, a missing user_name gives a message with its resource name, even
    // though the label, avatar and logo lookups have already succeeded.
    missingId: {
      id = R.id.official_label;
      SpaceTextView officialLabel = ViewBindings.findChildViewById(view, id);
      if (officialLabel == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      SpaceImageView userAvatar = ViewBindings.findChildViewById(view, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_member_logo;
      SpaceImageView userMemberLogo = ViewBindings.findChildViewById(view, id);
      if (userMemberLogo == null) {
        break missingId;
      }

      id = R.id.user_name;
      SpaceTextView userName = ViewBindings.findChildViewById(view, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_signature;
      SpaceTextView userSignature = ViewBindings.findChildViewById(view, id);
      if (userSignature == null) {
        break missingId;
      }

      id = R.id.vivo_num;
      SpaceTextView vivoNum = ViewBindings.findChildViewById(view, id);
      if (vivoNum == null) {
        break missingId;
      }

      // The root cast waits until this point, so missing children are reported before a wrong root
      // type.
      return new SpaceSearchForumFriendItemBinding((SpaceConstraintLayout) view, officialLabel,
          userAvatar, userMemberLogo, userName, userSignature, vivoNum);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
