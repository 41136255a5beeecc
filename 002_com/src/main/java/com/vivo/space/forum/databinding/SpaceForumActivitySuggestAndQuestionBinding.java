/*
 * Inflates the suggestion-and-question screen layout and resolves six child views into final
 * fields, so an activity can call inflate once and then reach each widget without further lookups.
 * Each lookup runs in a fixed order inside a labeled block. The first view that is missing ends
 * the chain, and a NullPointerException reports it by resource name. getRoot hands back the
 * inflated ConstraintLayout for the caller to use as its content view.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

/**
 * Every field is set once by the private constructor. The only caller of that constructor is
 * inflate, and it calls it only after all six lookups have succeeded.
 */
public final class SpaceForumActivitySuggestAndQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpaceImageView backBtn;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final SpaceVButton newQuestion;

  @NonNull
  public final HeaderAndFooterRecyclerView recyclerview;

  @NonNull
  public final SpaceVToolbar simpleTitleBar;

  @NonNull
  public final SpaceVSmartRefreshLayout suggestAndQuestionRefreshLayout;

  private SpaceForumActivitySuggestAndQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpaceImageView backBtn, @NonNull SmartLoadView loadView,
      @NonNull SpaceVButton newQuestion, @NonNull HeaderAndFooterRecyclerView recyclerview,
      @NonNull SpaceVToolbar simpleTitleBar,
      @NonNull SpaceVSmartRefreshLayout suggestAndQuestionRefreshLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.loadView = loadView;
    this.newQuestion = newQuestion;
    this.recyclerview = recyclerview;
    this.simpleTitleBar = simpleTitleBar;
    this.suggestAndQuestionRefreshLayout = suggestAndQuestionRefreshLayout;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumActivitySuggestAndQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller must add getRoot()
    // to a container or set it as content. The root must be a ConstraintLayout, or the cast in the
    // return statement fails.
    View rootView = inflater.inflate(R.layout.space_forum_activity_suggest_and_question, null,
        false);
    // viewId is updated before each lookup, so after a break it still holds the ID that was not
    // found. For example, if load_view is absent, back_btn has already passed and the message
    // names load_view.
    int viewId;
    missingId: {
      viewId = R.id.back_btn;
      SpaceImageView backBtn = ViewBindings.findChildViewById(rootView, viewId);
      if (backBtn == null) break missingId;

      viewId = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, viewId);
      if (loadView == null) break missingId;

      viewId = R.id.new_question;
      SpaceVButton newQuestion = ViewBindings.findChildViewById(rootView, viewId);
      if (newQuestion == null) break missingId;

      viewId = R.id.recyclerview;
      HeaderAndFooterRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, viewId);
      if (recyclerview == null) break missingId;

      viewId = R.id.simple_title_bar;
      SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, viewId);
      if (simpleTitleBar == null) break missingId;

      viewId = R.id.suggest_and_question_refreshLayout;
      SpaceVSmartRefreshLayout suggestAndQuestionRefreshLayout =
          ViewBindings.findChildViewById(rootView, viewId);
      if (suggestAndQuestionRefreshLayout == null) break missingId;

      return new SpaceForumActivitySuggestAndQuestionBinding((ConstraintLayout) rootView, backBtn,
          loadView, newQuestion, recyclerview, simpleTitleBar, suggestAndQuestionRefreshLayout);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
  }
}
