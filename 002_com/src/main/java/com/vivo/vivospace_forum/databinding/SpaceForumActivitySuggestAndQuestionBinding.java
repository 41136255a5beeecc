/*
 * Inflates the suggestion-and-question screen layout and gathers its child views into one
 * immutable holder, so callers reach them through final fields instead of repeated lookups. The
 * static inflate method is the only way to build an instance. It inflates the layout without a
 * parent and looks up each required child by id in a fixed order. It then either hands them all to
 * the private constructor or throws, naming the first id it could not find. getRoot returns the
 * inflated root, which the caller must attach to a hierarchy itself.
 */
package com.vivo.vivospace_forum.databinding;

import com.vivo.vivospace_forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.core.widget.HeaderAndFooterRecyclerView;
import com.vivo.space.lib.widget.ZoomAnimButton;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class SpaceForumActivitySuggestAndQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SmartLoadView loadView;

  @NonNull
  public final ZoomAnimButton newQuestionButton;

  @NonNull
  public final TextView questionTopic;

  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  @NonNull
  public final View titleBarBg;

  @NonNull
  public final ConstraintLayout topicDetailHead;

  /**
   * Called only from inflate, after every lookup has returned non-null, so each stored field is
   * non-null.
   */
  private SpaceForumActivitySuggestAndQuestionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backButton, @NonNull SmartLoadView loadView,
      @NonNull ZoomAnimButton newQuestionButton, @NonNull TextView questionTopic,
      @NonNull HeaderAndFooterRecyclerView recyclerView, @NonNull View titleBarBg,
      @NonNull ConstraintLayout topicDetailHead, @NonNull TextView topicNavigationTitle) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.loadView = loadView;
    this.newQuestionButton = newQuestionButton;
    this.questionTopic = questionTopic;
    this.recyclerView = recyclerView;
    this.titleBarBg = titleBarBg;
    this.topicDetailHead = topicDetailHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpaceForumActivitySuggestAndQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the inflater returns the layout's own root,
    // unattached and with no parent layout params applied.
    View rootView = inflater.inflate(R.layout.space_forum_activity_suggest_and_question, null, false);
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups stop at the first miss. For example, if back_btn is found but load_view is not, id
    // ends as R.id.load_view and the later ids are never searched.
    missingId: {
      id = R.id.back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.load_view;
      SmartLoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.new_question;
      ZoomAnimButton newQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (newQuestionButton == null) {
        break missingId;
      }

      id = R.id.question_topic;
      TextView questionTopic = ViewBindings.findChildViewById(rootView, id);
      if (questionTopic == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      HeaderAndFooterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.topic_detail_head;
      ConstraintLayout topicDetailHead = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailHead == null) {
        break missingId;
      }

      id = R.id.topic_navigation_title;
      TextView topicNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicNavigationTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new SpaceForumActivitySuggestAndQuestionBinding((ConstraintLayout) rootView,
          backButton, loadView, newQuestionButton, questionTopic, recyclerView, titleBarBg,
          topicDetailHead, topicNavigationTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message shows an entry such
    // as load_view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
