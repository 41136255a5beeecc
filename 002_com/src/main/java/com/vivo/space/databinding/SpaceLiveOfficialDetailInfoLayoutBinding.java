/*
 * Holds no views, and getRoot returns null, so there is no root view to attach or inspect.
 */
package com.vivo.space.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceLiveOfficialDetailInfoLayoutBinding implements ViewBinding {

  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
