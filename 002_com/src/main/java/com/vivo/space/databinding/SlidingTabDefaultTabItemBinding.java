/*
 * Declares a field-less ViewBinding with no bind or inflate factory; getRoot returns null.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SlidingTabDefaultTabItemBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
