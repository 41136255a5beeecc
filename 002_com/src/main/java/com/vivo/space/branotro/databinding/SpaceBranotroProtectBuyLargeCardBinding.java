/*
 * Implements ViewBinding through a single getRoot method, and holds no fields, state or child view
 * references.
 */
package com.vivo.space.branotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceBranotroProtectBuyLargeCardBinding implements ViewBinding {

  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
