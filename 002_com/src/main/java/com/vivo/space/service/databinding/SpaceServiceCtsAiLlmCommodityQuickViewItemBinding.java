/*
 * A ViewBinding with no views, constructor or factory method; its getRoot returns null rather than
 * a view.
 */
package com.vivo.space.service.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceServiceCtsAiLlmCommodityQuickViewItemBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
