/*
 * Inflates the share-moment-and-text screen layout and holds typed references to its views, so
 * callers can reach them without repeated lookups. The static inflate method inflates the layout
 * with no parent and searches for each required child by ID in a fixed order. It passes the views
 * it keeps to the private constructor, so inflate is the only way to get an instance. If any child
 * it searches for is absent, inflate stops at that ID and throws a NullPointerException that names
 * the resource. getRoot hands back the CoordinatorLayout at the top of the tree, and the caller
 * must attach it itself.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

/**
 * Every field is final and set once by the constructor, so one instance always refers to the views
 * of a single inflated tree.
 */
public final class SpaceForumActivityShareMomentAndTextBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; inflate casts the inflated top view to this
   * type, so the layout's root element must be a CoordinatorLayout or the cast throws.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SpaceSymImageView backButton;

  @NonNull
  public final LinearLayout bottomSheet;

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
  public final SpaceVTabLayout tabLayout;

  @NonNull
  public final SpaceTextView title;

  @NonNull
  public final View titleBg;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that all arguments come from inflate, which has already checked that each one was
   * found in the same tree.
   */
  private SpaceForumActivityShareMomentAndTextBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SpaceSymImageView backButton, @NonNull LinearLayout bottomSheet,
      @NonNull View inputPreView, @NonNull SmartLoadView loadView, @NonNull SpaceTextView preview,
      @NonNull SpaceVButton publish, @NonNull CommonLoadingCircle publishLoadingView,
      @NonNull SpaceVTabLayout tabLayout, @NonNull SpaceTextView title, @NonNull View titleBg,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomSheet = bottomSheet;
    this.inputPreView = inputPreView;
    this.loadView = loadView;
    this.preview = preview;
    this.publish = publish;
    this.publishLoadingView = publishLoadingView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleBg = titleBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumActivityShareMomentAndTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflater returns the layout's own top view,
    // unattached, and any layout params the root element would take from a parent are not applied.
    View rootView = inflater.inflate(R.layout.space_forum_activity_share_moment_and_text, null, false);
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error message then reports.
    int id;
    // Each null lookup breaks out of this block, so the first absent ID wins; for example, if
    // bottom_sheet is missing, id stays R.id.bottom_sheet and the ten later IDs are never
    // searched.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches the children of rootView for the ID and returns null when
      // nothing matches, which drives the break below.
      SpaceSymImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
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

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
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

      id = R.id.tab_layout;
      SpaceVTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the field order
      // here; the cast repeats the root-type requirement noted on the field.
      return new SpaceForumActivityShareMomentAndTextBinding((CoordinatorLayout) rootView,
          backButton, bottomSheet, inputPreView, loadView, preview, publish, publishLoadingView,
          tabLayout, title, titleBg, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message says
    // which view is missing; it can itself throw Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
