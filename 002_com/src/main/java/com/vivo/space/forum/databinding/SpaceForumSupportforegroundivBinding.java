package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A view binding whose root view is not held. */
public final class SpaceForumSupportforegroundivBinding implements ViewBinding {
  /** No root view is held by this binding. */
  @Override
  @NonNull
  public final View getRoot() {
    // Always null, so no view can be reached or attached through this binding.
    return null;
  }
}
