package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A view binding for R.layout.space_forum_suggest_and_question_center_comment_head. */
public final class SpaceForumSuggestAndQuestionCenterCommentHeadBinding implements ViewBinding {
  /** No root view is held by this binding. */
  @Override
  @NonNull
  public final View getRoot() {
    // Always null, so no view from this layout can be reached or attached through this binding.
    return null;
  }
}
