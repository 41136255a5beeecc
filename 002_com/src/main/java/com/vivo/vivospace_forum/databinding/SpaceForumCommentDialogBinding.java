/*
 * Implements ViewBinding with no fields and no inflate method; getRoot returns null.
 */
package com.vivo.vivospace_forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceForumCommentDialogBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
