/*
 * Implements ViewBinding without view fields or any bind or inflate method; only getRoot is
 * declared.
 */
package com.vivo.space.component.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceComponentSimpleBannerBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
