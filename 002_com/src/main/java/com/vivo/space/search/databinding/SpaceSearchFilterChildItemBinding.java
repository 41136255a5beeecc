/*
 * A ViewBinding type with no view fields, whose getRoot returns null and no root view.
 */
package com.vivo.space.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceSearchFilterChildItemBinding implements ViewBinding {

  @Override
  public @NonNull View getRoot() {
    return null;
  }
}
