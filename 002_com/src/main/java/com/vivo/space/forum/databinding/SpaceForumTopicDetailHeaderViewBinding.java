/*
 * Binds the topic detail header layout: the static inflate method inflates it without a parent,
 * finds seven required child views by ID and passes them, with the ConstraintLayout root, to the
 * private constructor, so instances exist only through inflate. If any of those views is absent,
 * inflate throws instead of returning a partly filled binding. Callers read the public final
 * fields directly, and because the root comes back unattached they must add getRoot() to a
 * container themselves.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceForumTopicDetailHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ComCompleteTextView interactionNum;

  @NonNull
  public final ComCompleteTextView postNum;

  @NonNull
  public final ComCompleteTextView topicDesc;

  @NonNull
  public final SpaceView topicDescBg;

  @NonNull
  public final ComCompleteTextView topicDescTitle;

  @NonNull
  public final SpaceImageView topicIcon;

  private SpaceForumTopicDetailHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ComCompleteTextView interactionNum,
      @NonNull ComCompleteTextView postNum, @NonNull ComCompleteTextView topicDesc,
      @NonNull SpaceView topicDescBg, @NonNull ComCompleteTextView topicDescTitle,
      @NonNull SpaceImageView topicIcon) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.interactionNum = interactionNum;
    this.postNum = postNum;
    this.topicDesc = topicDesc;
    this.topicDescBg = topicDescBg;
    this.topicDescTitle = topicDescTitle;
    this.topicIcon = topicIcon;
  }

  /**
   * Returns the same object as getRoot(), typed as ConstraintLayout so callers can use
   * constraint-specific API without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceForumTopicDetailHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root element's layout_ attributes, so whoever
    // attaches this view supplies its layout params.
    View root = inflater.inflate(R.layout.space_forum_topic_detail_header_view, null, false);
    int id;
    // Each step stores the ID in id before searching, so a break leaves id naming the first
    // missing view; falling out of the block reaches the throw below, while success returns from
    // inside it.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(root, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.interaction_num;
      ComCompleteTextView interactionNum = ViewBindings.findChildViewById(root, id);
      if (interactionNum == null) {
        break missingId;
      }

      id = R.id.post_num;
      ComCompleteTextView postNum = ViewBindings.findChildViewById(root, id);
      if (postNum == null) {
        break missingId;
      }

      id = R.id.topic_desc;
      ComCompleteTextView topicDesc = ViewBindings.findChildViewById(root, id);
      if (topicDesc == null) {
        break missingId;
      }

      id = R.id.topic_desc_bg;
      SpaceView topicDescBg = ViewBindings.findChildViewById(root, id);
      if (topicDescBg == null) {
        break missingId;
      }

      id = R.id.topic_desc_title;
      ComCompleteTextView topicDescTitle = ViewBindings.findChildViewById(root, id);
      if (topicDescTitle == null) {
        break missingId;
      }

      // The root is cast only here, after six lookups have passed, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once those views were found.
      ConstraintLayout rootView = (ConstraintLayout) root;
      id = R.id.topic_icon;
      SpaceImageView topicIcon = ViewBindings.findChildViewById(root, id);
      if (topicIcon == null) {
        break missingId;
      }

      return new SpaceForumTopicDetailHeaderViewBinding(rootView, bottomLine,
          interactionNum, postNum, topicDesc, topicDescBg, topicDescTitle, topicIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing
    // topic_icon, for example, gives a message ending in id/topic_icon.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
