/*
 * Implements ViewBinding with no fields or factory method; getRoot returns null, so callers get no
 * view.
 */
package com.vivo.space.forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceForumFollowRefreshHeaderItemBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
