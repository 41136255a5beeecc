/*
 * Exposes just the ViewBinding getRoot method, with no view fields and no static bind factory.
 */
package com.vivo.space.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VivoshopActivityMapPostioningFragmentBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
