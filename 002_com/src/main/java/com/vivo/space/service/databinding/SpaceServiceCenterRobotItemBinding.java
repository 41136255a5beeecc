/*
 * Binds the robot service item layout, rooted at a SpaceLinearLayout, and exposes eight of its
 * children as typed fields. bind looks up nine children in a fixed order and stops at the first
 * one absent, throwing a NullPointerException that names it. Otherwise it casts the root and
 * passes the eight kept views to the private constructor, whose argument order must match the
 * fields it fills. getRoot then returns that cast root as a plain View.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceServiceCenterRobotItemBinding implements ViewBinding {
  /**
   * Held as SpaceLinearLayout, the type bind casts the root to; getRoot widens it back to View.
   */
  @NonNull
  private final SpaceLinearLayout rootView;

  @NonNull
  public final SpaceTextView customDescTv;

  @NonNull
  public final SpaceImageView customImg;

  /**
   * Bound from robot_custom_layout; like the other custom and title fields, its field name drops
   * the robot_ prefix of its id.
   */
  @NonNull
  public final SpaceRelativeLayout customLayout;

  @NonNull
  public final SpaceView customTitleDivide;

  @NonNull
  public final SpaceImageView customTitleImg;

  @NonNull
  public final SpaceTextView customTitleTv;

  @NonNull
  public final SpaceRecyclerView tipsRv;

  @NonNull
  public final SpaceTextView titleTv;

  /**
   * Only bind calls this private constructor, and each view reaches it already checked for null,
   * so every field is non-null once the binding exists.
   */
  private SpaceServiceCenterRobotItemBinding(@NonNull SpaceLinearLayout rootView,
      @NonNull SpaceTextView customDescTv, @NonNull SpaceImageView customImg,
      @NonNull SpaceRelativeLayout customLayout, @NonNull SpaceView customTitleDivide,
      @NonNull SpaceImageView customTitleImg, @NonNull SpaceTextView customTitleTv,
      @NonNull SpaceRecyclerView tipsRv, @NonNull SpaceTextView titleTv) {
    this.rootView = rootView;
    this.customDescTv = customDescTv;
    this.customImg = customImg;
    this.customLayout = customLayout;
    this.customTitleDivide = customTitleDivide;
    this.customTitleImg = customTitleImg;
    this.customTitleTv = customTitleTv;
    this.tipsRv = tipsRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceServiceCenterRobotItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If a view has the right id but another class, the typed assignment throws
    // ClassCastException, because findChildViewById returns a generic type that is cast at that
    // point.
    missingId: {
      id = R.id.robot_arrow;
      // robot_arrow must exist for bind to succeed, but no field keeps it.
      SpaceSymImageView robotArrow = ViewBindings.findChildViewById(rootView, id);
      if (robotArrow == null) {
        break missingId;
      }

      id = R.id.robot_custom_desc_tv;
      SpaceTextView customDescTv = ViewBindings.findChildViewById(rootView, id);
      if (customDescTv == null) {
        break missingId;
      }

      id = R.id.robot_custom_img;
      SpaceImageView customImg = ViewBindings.findChildViewById(rootView, id);
      if (customImg == null) {
        break missingId;
      }

      id = R.id.robot_custom_layout;
      SpaceRelativeLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.robot_custom_title_divide;
      SpaceView customTitleDivide = ViewBindings.findChildViewById(rootView, id);
      if (customTitleDivide == null) {
        break missingId;
      }

      id = R.id.robot_custom_title_img;
      SpaceImageView customTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (customTitleImg == null) {
        break missingId;
      }

      id = R.id.robot_custom_title_tv;
      SpaceTextView customTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (customTitleTv == null) {
        break missingId;
      }

      id = R.id.robot_tips_rv;
      SpaceRecyclerView tipsRv = ViewBindings.findChildViewById(rootView, id);
      if (tipsRv == null) {
        break missingId;
      }

      id = R.id.robot_title_tv;
      SpaceTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This cast runs only after all nine lookups pass; a root that is not a SpaceLinearLayout
      // then throws ClassCastException instead of the NullPointerException below.
      return new SpaceServiceCenterRobotItemBinding((SpaceLinearLayout) rootView, customDescTv,
          customImg, customLayout, customTitleDivide, customTitleImg, customTitleTv, tipsRv,
          titleTv);
    }
    // Reached only through a break. For example, if robot_tips_rv is the first id absent, the
    // message names robot_tips_rv, and robot_title_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
