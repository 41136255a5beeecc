/*
 * Wraps an already inflated view as a typed binding instead of inflating one. bind takes the root
 * and finds five child views by id. It uses the root itself as both rootView and llTop. A missing
 * child makes bind throw a NullPointerException naming the id, so a returned binding always has
 * all fields set.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceForumFeedbackAdoptTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final SpaceConstraintLayout rootView;

  @NonNull
  public final SpaceImageView adoptCloseIcon;

  @NonNull
  public final SpaceImageView adoptIcon;

  @NonNull
  public final RadiusImageView bgIv;

  @NonNull
  public final SpaceTextView descTv;

  @NonNull
  public final SpaceTextView hintTv;

  @NonNull
  public final SpaceConstraintLayout llTop;

  private SpaceForumFeedbackAdoptTipsLayoutBinding(@NonNull SpaceConstraintLayout rootView,
      @NonNull SpaceImageView adoptCloseIcon, @NonNull SpaceImageView adoptIcon,
      @NonNull RadiusImageView bgIv, @NonNull SpaceTextView descTv,
      @NonNull SpaceTextView hintTv, @NonNull SpaceConstraintLayout llTop) {
    this.rootView = rootView;
    this.adoptCloseIcon = adoptCloseIcon;
    this.adoptIcon = adoptIcon;
    this.bgIv = bgIv;
    this.descTv = descTv;
    this.hintTv = hintTv;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The passed view must be the SpaceConstraintLayout root of this layout; bind neither inflates
   * nor attaches anything, it only reads the existing tree.
   */
  @NonNull
  public static SpaceForumFeedbackAdoptTipsLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the failure path can report which view was absent.
    int id;
    missingId: {
      id = R.id.adopt_close_icon;
      SpaceImageView adoptCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (adoptCloseIcon == null) {
        break missingId;
      }

      id = R.id.adopt_icon;
      SpaceImageView adoptIcon = ViewBindings.findChildViewById(rootView, id);
      if (adoptIcon == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      RadiusImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      SpaceTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      SpaceTextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // llTop is the root itself, which findChildViewById would not match because it searches only
      // children, so it is taken by casting; a root of another type throws ClassCastException
      // here.
      SpaceConstraintLayout llTop = (SpaceConstraintLayout) rootView;

      // rootView and llTop receive the same object, so either field can be used to reach the root.
      return new SpaceForumFeedbackAdoptTipsLayoutBinding((SpaceConstraintLayout) rootView,
          adoptCloseIcon, adoptIcon, bgIv, descTv, hintTv, llTop);
    }
    // id still holds the failed lookup, so the message names that view; for example, a missing
    // desc_tv is reported even if hint_tv is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
