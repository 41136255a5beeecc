/*
 * Declares a view binding that holds no views; its getRoot returns null rather than a layout root.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceHardwareCheckSuggestViewholderBinding implements ViewBinding {

  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
