/*
 * Inflates the share-question-and-suggest screen layout and holds typed references to its views,
 * including a nested binding for an included video section. inflate searches for fifteen children
 * by ID in a fixed order and wraps the video section through its own binding's bind method. It
 * then passes the views it keeps to the private constructor, so instances come only from inflate.
 * The first ID that is not found stops the process with a NullPointerException that names the
 * resource. getRoot returns the ConstraintLayout root, which the caller attaches itself.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.R;
import com.vivo.space.forum.at.AtEditText;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;

/**
 * All fields are final and set once, so an instance stays tied to the one tree inflate produced.
 */
public final class SpaceForumActivityShareQuestionAndSuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizonSlideRecycleView addPicLayout;

  /**
   * Holds a binding object rather than a View; callers reach the included section's own views
   * through it.
   */
  @NonNull
  public final SpaceForumShareVideoLayoutBinding addVideoLayout;

  @NonNull
  public final SpaceImageView backButton;

  @NonNull
  public final ComCompleteTextView contentHint;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final AtEditText inputContent;

  @NonNull
  public final SmartInputView inputView;

  @NonNull
  public final SpaceVButton publish;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SpaceVTabLayout tabLayout;

  @NonNull
  public final SpaceTextView title;

  @NonNull
  public final View titleBg;

  /**
   * Private so that every argument, including the nested binding, has already been found and bound
   * by inflate.
   */
  private SpaceForumActivityShareQuestionAndSuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizonSlideRecycleView addPicLayout,
      @NonNull SpaceForumShareVideoLayoutBinding addVideoLayout,
      @NonNull SpaceImageView backButton, @NonNull ComCompleteTextView contentHint,
      @NonNull LinearLayout feedbackLayout, @NonNull AtEditText inputContent,
      @NonNull SmartInputView inputView, @NonNull SpaceVButton publish,
      @NonNull NestedScrollView scrollView, @NonNull SpaceVTabLayout tabLayout,
      @NonNull SpaceTextView title, @NonNull View titleBg) {
    this.rootView = rootView;
    this.addPicLayout = addPicLayout;
    this.addVideoLayout = addVideoLayout;
    this.backButton = backButton;
    this.contentHint = contentHint;
    this.feedbackLayout = feedbackLayout;
    this.inputContent = inputContent;
    this.inputView = inputView;
    this.publish = publish;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without inflating anything again.
    return rootView;
  }

  @NonNull
  public static SpaceForumActivityShareQuestionAndSuggestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; layout params that the root element would take
    // from a parent are not applied, and the caller must attach the returned root.
    View rootView = inflater.inflate(R.layout.space_forum_activity_share_question_and_suggest, null, false);
    // Lives outside the labeled block so that, after a break, it still names the ID that was not
    // found.
    int id;
    // Lookups run in a fixed order and the first null breaks out; for example, a missing
    // content_hint leaves id as R.id.content_hint, and input_content and the later IDs are never
    // searched.
    missingId: {
      id = R.id.add_pic_layout;
      HorizonSlideRecycleView addPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPicLayout == null) {
        break missingId;
      }

      id = R.id.add_video_layout;
      // Fetched as a plain View because its only use is to be wrapped by the binding below.
      View addVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addVideoLayout == null) {
        break missingId;
      }
      // The video section is bound right after its presence check, so any exception thrown by bind
      // is raised here, before the remaining IDs are searched.
      SpaceForumShareVideoLayoutBinding binding_addVideoLayout = SpaceForumShareVideoLayoutBinding.bind(addVideoLayout);

      id = R.id.back_btn;
      SpaceImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_hint;
      ComCompleteTextView contentHint = ViewBindings.findChildViewById(rootView, id);
      if (contentHint == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider_line;
      SpaceVDivider dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.input_content;
      AtEditText inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.input_view;
      SmartInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.media_bottom;
      Barrier mediaBottom = ViewBindings.findChildViewById(rootView, id);
      if (mediaBottom == null) {
        break missingId;
      }

      id = R.id.publish;
      SpaceVButton publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The ID resource here is tabLayout, whereas the field names elsewhere map to underscored
      // IDs, so renaming the XML ID means changing this reference.
      id = R.id.tabLayout;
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

      // The argument order must follow the constructor's parameter list; the nested binding goes
      // in the slot of the addVideoLayout field, not the raw View.
      return new SpaceForumActivityShareQuestionAndSuggestBinding((ConstraintLayout) rootView,
          addPicLayout, binding_addVideoLayout, backButton, contentHint, feedbackLayout, inputContent,
          inputView, publish, scrollView, tabLayout, title, titleBg);
    }
    // Converts the failing numeric ID into its resource name for the message; getResourceName
    // throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
