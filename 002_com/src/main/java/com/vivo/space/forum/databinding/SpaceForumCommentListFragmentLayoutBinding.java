/*
 * Holds typed references to the views of the comment-list fragment layout, so callers avoid
 * repeated findViewById lookups. The static inflate method builds the tree from the layout
 * resource and looks up each required child by id in a fixed order. It then passes them all to the
 * private constructor, which is the only way an instance is made. Because every lookup must
 * succeed before construction, each public field is non-null once a binding exists. getRoot and
 * getRootLayout return the same root ConstraintLayout, which the caller must attach to a
 * container, because inflation does not attach it.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.forum.R;
import com.vivo.space.forum.layout.ForumPostDetailBottomInputLayout;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

/**
 * All fields are final and are set once from inflate, so a binding stays tied to the one view tree
 * it was created from; inflating again yields a new, independent binding.
 */
public final class SpaceForumCommentListFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot for the ViewBinding
   * contract and through getRootLayout with its concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SpaceView bg;

  @NonNull
  public final View blank;

  @NonNull
  public final SpaceVDivider bottomDividerLine;

  @NonNull
  public final View bottomInputPreView;

  @NonNull
  public final FrameLayout bottomMain;

  @NonNull
  public final View bottomMainBg;

  @NonNull
  public final SpaceSymImageView closeIv;

  @NonNull
  public final View coverView;

  @NonNull
  public final View emptyBg;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so those views are shown or hidden together rather than one by one.
   */
  @NonNull
  public final Group emptyGrp;

  @NonNull
  public final FaceTextView inputBar;

  @NonNull
  public final View inputBarBg;

  @NonNull
  public final View inputBarPlaceHolder;

  @NonNull
  public final View inputBarTopLine;

  /**
   * Another Group, so its visibility applies to the views it references rather than to a container
   * of its own.
   */
  @NonNull
  public final Group inputGrp;

  @NonNull
  public final ForumPostDetailBottomInputLayout inputLayout;

  @NonNull
  public final SmartInputView inputView;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final HeaderAndFooterRecyclerView rv;

  @NonNull
  public final View sortDivider;

  @NonNull
  public final ComCompleteTextView sortHot;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final ComCompleteTextView sortNew;

  @NonNull
  public final ComCompleteTextView subTitle;

  @NonNull
  public final ComCompleteTextView title;

  @NonNull
  public final LinearLayout topDividerLayout;

  @NonNull
  public final SpaceVDivider topDividerLine;

  /**
   * Private so that instances come only from inflate, which has already checked that every
   * argument is non-null; it stores each reference without further checks.
   */
  private SpaceForumCommentListFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull SpaceView bg, @NonNull View blank,
      @NonNull SpaceVDivider bottomDividerLine, @NonNull View bottomInputPreView,
      @NonNull FrameLayout bottomMain, @NonNull View bottomMainBg,
      @NonNull SpaceSymImageView closeIv, @NonNull View coverView, @NonNull View emptyBg,
      @NonNull Group emptyGrp, @NonNull FaceTextView inputBar, @NonNull View inputBarBg,
      @NonNull View inputBarPlaceHolder, @NonNull View inputBarTopLine, @NonNull Group inputGrp,
      @NonNull ForumPostDetailBottomInputLayout inputLayout, @NonNull SmartInputView inputView,
      @NonNull SmartLoadView loadView, @NonNull HeaderAndFooterRecyclerView rv,
      @NonNull View sortDivider, @NonNull ComCompleteTextView sortHot, @NonNull ConstraintLayout sortLayout,
      @NonNull ComCompleteTextView sortNew, @NonNull ComCompleteTextView subTitle,
      @NonNull ComCompleteTextView title, @NonNull LinearLayout topDividerLayout,
      @NonNull SpaceVDivider topDividerLine) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bg = bg;
    this.blank = blank;
    this.bottomDividerLine = bottomDividerLine;
    this.bottomInputPreView = bottomInputPreView;
    this.bottomMain = bottomMain;
    this.bottomMainBg = bottomMainBg;
    this.closeIv = closeIv;
    this.coverView = coverView;
    this.emptyBg = emptyBg;
    this.emptyGrp = emptyGrp;
    this.inputBar = inputBar;
    this.inputBarBg = inputBarBg;
    this.inputBarPlaceHolder = inputBarPlaceHolder;
    this.inputBarTopLine = inputBarTopLine;
    this.inputGrp = inputGrp;
    this.inputLayout = inputLayout;
    this.inputView = inputView;
    this.loadView = loadView;
    this.rv = rv;
    this.sortDivider = sortDivider;
    this.sortHot = sortHot;
    this.sortLayout = sortLayout;
    this.sortNew = sortNew;
    this.subTitle = subTitle;
    this.title = title;
    this.topDividerLayout = topDividerLayout;
    this.topDividerLine = topDividerLine;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
   * Inflates a new tree on each call and resolves all 28 child views. The first view absent from
   * the layout aborts with a NullPointerException that names it.
   */
  @NonNull
  public static SpaceForumCommentListFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields a detached tree, and layout params declared on
    // the root element are not resolved against any parent, so the caller must add the view to a
    // container itself.
    View view = inflater.inflate(R.layout.space_forum_comment_list_fragment_layout, null, false);
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out to the throw below and
    // skips the return, so no partially filled binding is ever built.
    missingId: {
      id = R.id.back_iv;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null instead of throwing when the id is absent.
      ImageView backIv = ViewBindings.findChildViewById(view, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg;
      SpaceView bg = ViewBindings.findChildViewById(view, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.blank;
      View blank = ViewBindings.findChildViewById(view, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.bottom_divider_line;
      SpaceVDivider bottomDividerLine = ViewBindings.findChildViewById(view, id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      id = R.id.bottom_input_pre_view;
      View bottomInputPreView = ViewBindings.findChildViewById(view, id);
      if (bottomInputPreView == null) {
        break missingId;
      }

      id = R.id.bottom_main;
      FrameLayout bottomMain = ViewBindings.findChildViewById(view, id);
      if (bottomMain == null) {
        break missingId;
      }

      id = R.id.bottom_main_bg;
      View bottomMainBg = ViewBindings.findChildViewById(view, id);
      if (bottomMainBg == null) {
        break missingId;
      }

      id = R.id.close_iv;
      SpaceSymImageView closeIv = ViewBindings.findChildViewById(view, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cover_view;
      View coverView = ViewBindings.findChildViewById(view, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.empty_bg;
      View emptyBg = ViewBindings.findChildViewById(view, id);
      if (emptyBg == null) {
        break missingId;
      }

      id = R.id.empty_grp;
      Group emptyGrp = ViewBindings.findChildViewById(view, id);
      if (emptyGrp == null) {
        break missingId;
      }

      id = R.id.input_bar;
      FaceTextView inputBar = ViewBindings.findChildViewById(view, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.input_bar_bg;
      View inputBarBg = ViewBindings.findChildViewById(view, id);
      if (inputBarBg == null) {
        break missingId;
      }

      id = R.id.input_bar_place_holder;
      View inputBarPlaceHolder = ViewBindings.findChildViewById(view, id);
      if (inputBarPlaceHolder == null) {
        break missingId;
      }

      id = R.id.input_bar_top_line;
      View inputBarTopLine = ViewBindings.findChildViewById(view, id);
      if (inputBarTopLine == null) {
        break missingId;
      }

      id = R.id.input_grp;
      Group inputGrp = ViewBindings.findChildViewById(view, id);
      if (inputGrp == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ForumPostDetailBottomInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_view;
      SmartInputView inputView = ViewBindings.findChildViewById(view, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(view, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.rv;
      HeaderAndFooterRecyclerView rv = ViewBindings.findChildViewById(view, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sort_divider;
      View sortDivider = ViewBindings.findChildViewById(view, id);
      if (sortDivider == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported; for example, if both sort_hot and title were missing, the message would name
      // sort_hot because it is checked earlier.
      id = R.id.sort_hot;
      ComCompleteTextView sortHot = ViewBindings.findChildViewById(view, id);
      if (sortHot == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      ConstraintLayout sortLayout = ViewBindings.findChildViewById(view, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_new;
      ComCompleteTextView sortNew = ViewBindings.findChildViewById(view, id);
      if (sortNew == null) {
        break missingId;
      }

      id = R.id.sub_title;
      ComCompleteTextView subTitle = ViewBindings.findChildViewById(view, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      ComCompleteTextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_divider_layout;
      LinearLayout topDividerLayout = ViewBindings.findChildViewById(view, id);
      if (topDividerLayout == null) {
        break missingId;
      }

      id = R.id.top_divider_line;
      SpaceVDivider topDividerLine = ViewBindings.findChildViewById(view, id);
      if (topDividerLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException, after all child lookups have already succeeded.
      return new SpaceForumCommentListFragmentLayoutBinding((ConstraintLayout) view, backIv, bg,
          blank, bottomDividerLine, bottomInputPreView, bottomMain, bottomMainBg, closeIv,
          coverView, emptyBg, emptyGrp, inputBar, inputBarBg, inputBarPlaceHolder, inputBarTopLine,
          inputGrp, inputLayout, inputView, loadView, rv, sortDivider, sortHot, sortLayout, sortNew, subTitle,
          title, topDividerLayout, topDividerLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = view.getResources().getResourceName(id);
    // Thrown before any binding is returned, so a layout that lacks a required id fails at inflate
    // time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
