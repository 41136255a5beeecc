/*
 * Provides a ViewBinding whose only member is a root accessor, with no inflation or child lookups.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceForumActivityTabItemViewBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
