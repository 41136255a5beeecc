/*
 * A ViewBinding with no fields or inflate method, whose getRoot simply returns null.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceLiveLandSpaceCommentLotteryDialogBinding implements ViewBinding {
  @NonNull
  @Override
  public final View getRoot() {
    return null;
  }
}
