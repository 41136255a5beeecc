/*
 * Inflates the comment list fragment layout, a ConstraintLayout, and gathers its children into
 * public final fields. These cover the back and close icons, title and subtitle, the hot and new
 * sort tabs with their indicators, the list with its loading view, the empty-state group, and the
 * bottom input area with several input widgets. inflate checks twenty-three child ids in
 * alphabetical order of id and stops at the first one not found, throwing with its name. Only when
 * all are present does it call the private constructor. getRoot returns the ConstraintLayout for
 * the caller to attach.
 */
package com.vivo.vivospace_forum.databinding;

import com.vivo.vivospace_forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.core.widget.input.SmartInputView;
import com.vivo.space.forum.layout.ForumPostDetailBottomInputLayout;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class SpaceForumCommentListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View blank;

  @NonNull
  public final RelativeLayout bottomMain;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View coverView;

  /**
   * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
   * references, so the empty-state views can be shown or hidden together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final View hotIndicator;

  @NonNull
  public final FaceTextView inputBar;

  @NonNull
  public final View inputBarBg;

  /**
   * A second Group that toggles the input-related views as a unit in the same way.
   */
  @NonNull
  public final Group inputGroup;

  @NonNull
  public final ForumPostDetailBottomInputLayout inputLayout;

  @NonNull
  public final SmartInputView inputView;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final View newIndicator;

  /**
   * Filled from the layout id rv, not from an id matching the field name.
   */
  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  @NonNull
  public final TextView sortHot;

  @NonNull
  public final TextView sortNew;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Called only from inflate, after every lookup succeeded. The parameters follow the same
   * alphabetical id order as the lookups, and the Groups found under empty_grp and input_grp
   * arrive as emptyGroup and inputGroup.
   */
  private SpaceForumCommentListFragmentLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backIv, @NonNull View bgView, @NonNull View blank,
      @NonNull RelativeLayout bottomMain, @NonNull ImageView closeIv, @NonNull View coverView,
      @NonNull View emptyBg, @NonNull Group emptyGroup, @NonNull TextView emptyHint,
      @NonNull ImageView emptyIcon, @NonNull View hotIndicator, @NonNull FaceTextView inputBar,
      @NonNull View inputBarBg, @NonNull Group inputGroup,
      @NonNull ForumPostDetailBottomInputLayout inputLayout, @NonNull SmartInputView inputView,
      @NonNull SmartLoadView loadView, @NonNull View newIndicator,
      @NonNull HeaderAndFooterRecyclerView recyclerView, @NonNull TextView sortHot,
      @NonNull TextView sortNew, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.backIv = backIv;
    this.blank = blank;
    this.bottomMain = bottomMain;
    this.closeIv = closeIv;
    this.coverView = coverView;
    this.emptyGroup = emptyGroup;
    this.hotIndicator = hotIndicator;
    this.inputBar = inputBar;
    this.inputBarBg = inputBarBg;
    this.inputGroup = inputGroup;
    this.inputLayout = inputLayout;
    this.inputView = inputView;
    this.loadView = loadView;
    this.newIndicator = newIndicator;
    this.recyclerView = recyclerView;
    this.sortHot = sortHot;
    this.sortNew = sortNew;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumCommentListFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root has no parent layout params until the caller adds it
    // somewhere.
    View rootView = inflater.inflate(R.layout.space_forum_comment_list_fragment_layout, null, false);
    // On a missing view, id holds the id that was not found.
    int id;
    // The order of the checks decides which id is reported when several are absent. For example,
    // with both close_iv and title missing, close_iv is checked first, so the exception names
    // close_iv.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.blank;
      View blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.bottom_main;
      RelativeLayout bottomMain = ViewBindings.findChildViewById(rootView, id);
      if (bottomMain == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cover_view;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.empty_bg;
      View emptyBg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast at this assignment; a view of another
      // type under this id would throw ClassCastException here.
      id = R.id.empty_grp;
      Group emptyGrp = ViewBindings.findChildViewById(rootView, id);
      if (emptyGrp == null) {
        break missingId;
      }

      id = R.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.hot_indicator;
      View hotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hotIndicator == null) {
        break missingId;
      }

      id = R.id.input_bar;
      FaceTextView inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.input_bar_bg;
      View inputBarBg = ViewBindings.findChildViewById(rootView, id);
      if (inputBarBg == null) {
        break missingId;
      }

      id = R.id.input_grp;
      Group inputGrp = ViewBindings.findChildViewById(rootView, id);
      if (inputGrp == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ForumPostDetailBottomInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_view;
      SmartInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.new_indicator;
      View newIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newIndicator == null) {
        break missingId;
      }

      // A miss here means every id from back_iv through new_indicator was already found.
      id = R.id.rv;
      HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sort_hot;
      TextView sortHot = ViewBindings.findChildViewById(rootView, id);
      if (sortHot == null) {
        break missingId;
      }

      id = R.id.sort_new;
      TextView sortNew = ViewBindings.findChildViewById(rootView, id);
      if (sortNew == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout. The argument
      // list must stay aligned with the constructor's parameters: many neighbours share the types
      // View or TextView, so a swapped pair would still compile.
      return new SpaceForumCommentListFragmentLayoutBinding((ConstraintLayout) rootView, backIv, bg,
          blank, bottomMain, closeIv, coverView, emptyBg, emptyGrp, emptyHint, emptyIcon,
          hotIndicator, inputBar, inputBarBg, inputGrp, inputLayout, inputView, loadView,
          newIndicator, recyclerView, sortHot, sortNew, subTitle, title);
    }
    // Converts the failing integer id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
