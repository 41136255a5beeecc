/*
 * Declares a ViewBinding with no views and no bind method; getRoot returns null since no root is
 * held.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceServiceCenterRepairSubOneItemBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
