/*
 * Implements ViewBinding with no fields, constructor or factory method, so it exposes no child
 * views to callers.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceLiveCommentLotteryRuleDialogBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return  null;
  }
}
