/*
 * Holds a view together with a fixed index and an optional view type, all set once in the
 * constructor; only code in this package can read them back.
 */
package com.vivo.space.component.widget.recycler.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FixedViewInfo {
   private final int index;
   @NonNull
   private final View view;
   @Nullable
   private final Integer viewType;

   final int getIndex() {
      return index;
   }

   @Nullable
   final Integer getViewType() {
      return viewType;
   }

   @NonNull
   final View getView() {
      return view;
   }

   public FixedViewInfo(int index, @NonNull View view, @Nullable Integer viewType) {
      this.index = index;
      this.view = view;
      this.viewType = viewType;
   }
}
