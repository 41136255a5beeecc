/*
 * Inflates the share-video screen layout and holds typed references to its views. inflate searches
 * for ten children by ID in order, keeps seven of them, and hands them to the private constructor,
 * which is the only way to build an instance. A missing child stops inflate at that ID with a
 * NullPointerException naming the resource. getRoot returns the ConstraintLayout root for the
 * caller to attach.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

/**
 * Fields are final and assigned once, so they always point into the tree from a single inflate
 * call.
 */
public final class SpaceForumActivityShareVideoBinding implements ViewBinding {
  /**
   * inflate casts the inflated top view to ConstraintLayout, so the layout's root element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceSymImageView backButton;

  @NonNull
  public final View inputPreView;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final SpaceTextView preview;

  @NonNull
  public final SpaceVButton publish;

  @NonNull
  public final CommonLoadingCircle publishLoadingView;

  @NonNull
  public final View titleBg;

  /**
   * Private so that each argument is one inflate has already found and null-checked.
   */
  private SpaceForumActivityShareVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceSymImageView backButton, @NonNull View inputPreView,
      @NonNull SmartLoadView loadView, @NonNull SpaceTextView preview,
      @NonNull SpaceVButton publish, @NonNull CommonLoadingCircle publishLoadingView,
      @NonNull View titleBg) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.inputPreView = inputPreView;
    this.loadView = loadView;
    this.preview = preview;
    this.publish = publish;
    this.publishLoadingView = publishLoadingView;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumActivityShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields the unattached top view of the layout;
    // attaching it is left to the caller.
    View rootView = inflater.inflate(R.layout.space_forum_activity_share_video, null, false);
    // Declared before the labeled block so that its last value is still available for the error
    // message after a break.
    int id;
    // The first lookup to return null ends the block; if load_view is absent, for example, id
    // stays R.id.load_view and preview through title_bg are not searched.
    missingId: {
      id = R.id.back_btn;
      SpaceSymImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.input_pre_view;
      View inputPreView = ViewBindings.findChildViewById(rootView, id);
      if (inputPreView == null) {
        break missingId;
      }

      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.preview;
      SpaceTextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.publish;
      SpaceVButton publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.publish_loading_view;
      CommonLoadingCircle publishLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (publishLoadingView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      SpaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // The arguments are passed in the constructor's parameter order, which matches the field
      // order.
      return new SpaceForumActivityShareVideoBinding((ConstraintLayout) rootView, backButton,
          inputPreView, loadView, preview, publish, publishLoadingView, titleBg);
    }
    // Reports the failing ID by its resource name rather than its number; an unresolvable ID makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
