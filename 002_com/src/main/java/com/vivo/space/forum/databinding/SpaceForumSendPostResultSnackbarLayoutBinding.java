package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A view binding for R.layout.space_forum_send_post_result_snackbar_layout. */
public final class SpaceForumSendPostResultSnackbarLayoutBinding implements ViewBinding {
  /** No root view is held by this binding. */
  @Override
  @NonNull
  public final View getRoot() {
    // Always null, so no view from this layout can be reached or attached through this binding.
    return null;
  }

}
