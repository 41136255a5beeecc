/*
 * Binds the video detail controller overlay layout into a ForumVideoController. inflate inflates
 * the layout with that controller as parent, adds the root to it, then checks each required child
 * by ID in a fixed order. The first one absent ends the search and raises an exception naming it.
 * The views that pass are given, with the RelativeLayout root, to the private constructor and
 * exposed as public final fields. Some checked views are only verified to exist and are not kept.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.videoplayer.VideoPauseView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

import forum.video.confirm.ForumVideoController;

public final class SpaceForumVideoDetailControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View allMask;

  /**
   * Filled from the view with ID back, so the field name and the XML ID differ.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bottomMask;

  /**
   * Filled from the view with ID cover, so the field name and the XML ID differ.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ComCompleteTextView duration;

  @NonNull
  public final SpaceLinearLayout fullScreenBtn;

  @NonNull
  public final ConstraintLayout fullScreenController;

  @NonNull
  public final ConstraintLayout loadFailedLayout;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ConstraintLayout netErrorLayout;

  @NonNull
  public final ImageView playInLoadFailed;

  @NonNull
  public final ImageView playInNetErr;

  @NonNull
  public final ComCompleteTextView position;

  @NonNull
  public final ImageView progressStart;

  @NonNull
  public final SeekBar seekInFullScreen;

  @NonNull
  public final VideoPauseView startIv;

  @NonNull
  public final View topBg;

  @NonNull
  public final ComCompleteTextView updateDurInFullScreen;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * those views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group updateLayoutInFullScreen;

  @NonNull
  public final ComCompleteTextView updatePosInFullScreen;

  /**
   * Takes only the kept views, not the checked-only ones, so keeping another view means adding a
   * field, a parameter here and an argument at the return in inflate.
   */
  private SpaceForumVideoDetailControllerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View allMask, @NonNull ImageView backButton, @NonNull View bottomMask,
      @NonNull ImageView coverImage, @NonNull ComCompleteTextView duration,
      @NonNull SpaceLinearLayout fullScreenBtn, @NonNull ConstraintLayout fullScreenController,
      @NonNull ConstraintLayout loadFailedLayout, @NonNull LinearLayout loading,
      @NonNull ConstraintLayout netErrorLayout, @NonNull ImageView playInLoadFailed,
      @NonNull ImageView playInNetErr, @NonNull ComCompleteTextView position,
      @NonNull ImageView progressStart, @NonNull SeekBar seekInFullScreen,
      @NonNull VideoPauseView startIv, @NonNull View topBg,
      @NonNull ComCompleteTextView updateDurInFullScreen, @NonNull Group updateLayoutInFullScreen,
      @NonNull ComCompleteTextView updatePosInFullScreen) {
    this.rootView = rootView;
    this.allMask = allMask;
    this.backButton = backButton;
    this.bottomMask = bottomMask;
    this.coverImage = coverImage;
    this.duration = duration;
    this.fullScreenBtn = fullScreenBtn;
    this.fullScreenController = fullScreenController;
    this.loadFailedLayout = loadFailedLayout;
    this.loading = loading;
    this.netErrorLayout = netErrorLayout;
    this.playInLoadFailed = playInLoadFailed;
    this.playInNetErr = playInNetErr;
    this.position = position;
    this.progressStart = progressStart;
    this.seekInFullScreen = seekInFullScreen;
    this.startIv = startIv;
    this.topBg = topBg;
    this.updateDurInFullScreen = updateDurInFullScreen;
    this.updateLayoutInFullScreen = updateLayoutInFullScreen;
    this.updatePosInFullScreen = updatePosInFullScreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumVideoDetailControllerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ForumVideoController parent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // type for the root without attaching it; the next statement does the attaching.
    View root = inflater.inflate(R.layout.space_forum_video_detail_controller_layout, parent,
            false);
    // The root joins parent before any lookup runs, so if a required view is missing the exception
    // is thrown with the root already added to the controller.
    parent.addView(root);
    int id;
    // id is set before every search, so when a lookup returns null the break leaves id on that
    // view; for example, a missing cover view leaves id equal to R.id.cover, and no later lookup
    // runs.
    missingId: {
      id = R.id.all_mask;
      View allMask = ViewBindings.findChildViewById(root, id);
      if (allMask == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(root, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView coverImage = ViewBindings.findChildViewById(root, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.duration;
      ComCompleteTextView duration = ViewBindings.findChildViewById(root, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.full_screen_btn;
      SpaceLinearLayout fullScreenBtn = ViewBindings.findChildViewById(root, id);
      if (fullScreenBtn == null) {
        break missingId;
      }

      id = R.id.full_screen_controller;
      ConstraintLayout fullScreenController = ViewBindings.findChildViewById(root, id);
      if (fullScreenController == null) {
        break missingId;
      }

      // Checked but not stored: fullScreenHint, fullScreenIcon, loadFailedHint, loadText,
      // loadViewProgressBar, netErrorHint and updateSlashInFullScreen must exist or inflate
      // throws, yet the binding has no field for any of them.
      id = R.id.full_screen_hint;
      SpaceTextView fullScreenHint = ViewBindings.findChildViewById(root, id);
      if (fullScreenHint == null) {
        break missingId;
      }

      id = R.id.full_screen_icon;
      SpaceImageView fullScreenIcon = ViewBindings.findChildViewById(root, id);
      if (fullScreenIcon == null) {
        break missingId;
      }

      id = R.id.load_failed_hint;
      ComCompleteTextView loadFailedHint = ViewBindings.findChildViewById(root, id);
      if (loadFailedHint == null) {
        break missingId;
      }

      id = R.id.load_failed_layout;
      ConstraintLayout loadFailedLayout = ViewBindings.findChildViewById(root, id);
      if (loadFailedLayout == null) {
        break missingId;
      }

      id = R.id.load_text;
      ComCompleteTextView loadText = ViewBindings.findChildViewById(root, id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.load_view_progress_bar;
      SpaceVProgressBar loadViewProgressBar = ViewBindings.findChildViewById(root, id);
      if (loadViewProgressBar == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(root, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.net_error_hint;
      ComCompleteTextView netErrorHint = ViewBindings.findChildViewById(root, id);
      if (netErrorHint == null) {
        break missingId;
      }

      id = R.id.net_error_layout;
      ConstraintLayout netErrorLayout = ViewBindings.findChildViewById(root, id);
      if (netErrorLayout == null) {
        break missingId;
      }

      id = R.id.play_in_load_failed;
      ImageView playInLoadFailed = ViewBindings.findChildViewById(root, id);
      if (playInLoadFailed == null) {
        break missingId;
      }

      id = R.id.play_in_net_err;
      ImageView playInNetErr = ViewBindings.findChildViewById(root, id);
      if (playInNetErr == null) {
        break missingId;
      }

      id = R.id.position;
      ComCompleteTextView position = ViewBindings.findChildViewById(root, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.progress_start;
      ImageView progressStart = ViewBindings.findChildViewById(root, id);
      if (progressStart == null) {
        break missingId;
      }

      id = R.id.seek_in_full_screen;
      SeekBar seekInFullScreen = ViewBindings.findChildViewById(root, id);
      if (seekInFullScreen == null) {
        break missingId;
      }

      id = R.id.start_iv;
      VideoPauseView startIv = ViewBindings.findChildViewById(root, id);
      if (startIv == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(root, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.update_dur_in_full_screen;
      ComCompleteTextView updateDurInFullScreen = ViewBindings.findChildViewById(root, id);
      if (updateDurInFullScreen == null) {
        break missingId;
      }

      id = R.id.update_layout_in_full_screen;
      Group updateLayoutInFullScreen = ViewBindings.findChildViewById(root, id);
      if (updateLayoutInFullScreen == null) {
        break missingId;
      }

      id = R.id.update_pos_in_full_screen;
      ComCompleteTextView updatePosInFullScreen = ViewBindings.findChildViewById(root, id);
      if (updatePosInFullScreen == null) {
        break missingId;
      }

      id = R.id.update_slash_in_full_screen;
      ComCompleteTextView updateSlashInFullScreen = ViewBindings.findChildViewById(root, id);
      if (updateSlashInFullScreen == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than during the lookups.
      return new SpaceForumVideoDetailControllerLayoutBinding((RelativeLayout) root, allMask,
          backButton, bottomMask, coverImage, duration, fullScreenBtn, fullScreenController,
          loadFailedLayout, loading, netErrorLayout, playInLoadFailed, playInNetErr, position,
          progressStart, seekInFullScreen, startIv, topBg, updateDurInFullScreen,
          updateLayoutInFullScreen, updatePosInFullScreen);
    }
    // Converts the ID left by the break into its resource name, so the message names the view by
    // its XML ID rather than by a number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
