/*
 * Declares a ViewBinding that stores no views; getRoot returns null and nothing constructs a
 * hierarchy.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NewProductPopupViewBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
