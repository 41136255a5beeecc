/*
 * Inflates the video cover selection screen and collects its child views, exposing nine of them
 * plus the root as final fields for the activity to wire up. inflate checks thirteen IDs in order.
 * If any one is absent, it aborts with a NullPointerException naming that ID. The private
 * constructor is called only after all thirteen are found, and the binding holds no other state.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.view.ForumPostCropView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceBackIcon;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

/**
 * All fields are final and assigned once in the constructor, so one binding corresponds to exactly
 * one inflated view tree.
 */
public final class SpaceForumActivityVideoCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceConstraintLayout albumEntrance;

  @NonNull
  public final SpaceBackIcon backImgLeft;

  @NonNull
  public final SpaceVButton confirmBtn;

  @NonNull
  public final View cropHomeStatusBarHolder;

  @NonNull
  public final SmartLoadView loadView;

  /**
   * This field is bound from the layout ID pos, so its name does not match the XML ID it was
   * looked up by.
   */
  @NonNull
  public final RadiusImageView posImage;

  @NonNull
  public final View rvForeground;

  @NonNull
  public final ForumPostCropView videoCover;

  @NonNull
  public final RecyclerView videoCoverRv;

  private SpaceForumActivityVideoCoverLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceConstraintLayout albumEntrance, @NonNull SpaceBackIcon backImgLeft,
      @NonNull SpaceVButton confirmBtn, @NonNull View cropHomeStatusBarHolder,
      @NonNull SmartLoadView loadView, @NonNull RadiusImageView posImage,
      @NonNull View rvForeground, @NonNull ForumPostCropView videoCover,
      @NonNull RecyclerView videoCoverRv) {
    this.rootView = rootView;
    this.albumEntrance = albumEntrance;
    this.backImgLeft = backImgLeft;
    this.confirmBtn = confirmBtn;
    this.cropHomeStatusBarHolder = cropHomeStatusBarHolder;
    this.loadView = loadView;
    this.posImage = posImage;
    this.rvForeground = rvForeground;
    this.videoCover = videoCover;
    this.videoCoverRv = videoCoverRv;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumActivityVideoCoverLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and not attached, so the caller places getRoot()
    // into the window or a container itself.
    View rootView = inflater.inflate(R.layout.space_forum_activity_video_cover_layout, null,
        false);
    // viewId always holds the ID of the lookup in progress. For example, if confirm_btn is
    // missing, the checks for add_pic_icon through back_img_left have passed, the break leaves
    // viewId at confirm_btn, and the thrown message names that ID.
    int viewId;
    missingId: {
      // add_pic_icon, album_tv, simple_title_bar and title are looked up and null-checked but are
      // not passed to the constructor. The layout must still contain them for inflate to succeed,
      // yet callers cannot reach them through this binding.
      viewId = R.id.add_pic_icon;
      SpaceSymImageView addPicIcon = ViewBindings.findChildViewById(rootView, viewId);
      if (addPicIcon == null) break missingId;

      viewId = R.id.album_entrance;
      SpaceConstraintLayout albumEntrance = ViewBindings.findChildViewById(rootView, viewId);
      if (albumEntrance == null) break missingId;

      viewId = R.id.album_tv;
      SpaceTextView albumTv = ViewBindings.findChildViewById(rootView, viewId);
      if (albumTv == null) break missingId;

      viewId = R.id.back_img_left;
      SpaceBackIcon backImgLeft = ViewBindings.findChildViewById(rootView, viewId);
      if (backImgLeft == null) break missingId;

      viewId = R.id.confirm_btn;
      SpaceVButton confirmBtn = ViewBindings.findChildViewById(rootView, viewId);
      if (confirmBtn == null) break missingId;

      viewId = R.id.crop_home_status_bar_holder;
      View cropHomeStatusBarHolder = ViewBindings.findChildViewById(rootView, viewId);
      if (cropHomeStatusBarHolder == null) break missingId;

      viewId = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, viewId);
      if (loadView == null) break missingId;

      viewId = R.id.pos;
      RadiusImageView posImage = ViewBindings.findChildViewById(rootView, viewId);
      if (posImage == null) break missingId;

      viewId = R.id.rv_foreground;
      View rvForeground = ViewBindings.findChildViewById(rootView, viewId);
      if (rvForeground == null) break missingId;

      viewId = R.id.simple_title_bar;
      // The generic lookup casts its result to the declared type, so simple_title_bar must be a
      // LinearLayout in this layout. Any other type throws ClassCastException here instead of the
      // missing-view error.
      LinearLayout simpleTitleBar = ViewBindings.findChildViewById(rootView, viewId);
      if (simpleTitleBar == null) break missingId;

      viewId = R.id.title;
      SpaceTextView title = ViewBindings.findChildViewById(rootView, viewId);
      if (title == null) break missingId;

      viewId = R.id.video_cover;
      ForumPostCropView videoCover = ViewBindings.findChildViewById(rootView, viewId);
      if (videoCover == null) break missingId;

      viewId = R.id.video_cover_rv;
      RecyclerView videoCoverRv = ViewBindings.findChildViewById(rootView, viewId);
      if (videoCoverRv == null) break missingId;

      // The root is cast to ConstraintLayout only here, after all thirteen checks. A different
      // root element would therefore fail with ClassCastException, not with a missing-view error.
      return new SpaceForumActivityVideoCoverLayoutBinding((ConstraintLayout) rootView,
          albumEntrance, backImgLeft, confirmBtn, cropHomeStatusBarHolder, loadView, posImage,
          rvForeground, videoCover, videoCoverRv);
    }
    // This line is reached only by a break out of missingId, with viewId naming the first absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
