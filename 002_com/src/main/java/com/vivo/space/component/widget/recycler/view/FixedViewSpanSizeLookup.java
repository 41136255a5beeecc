/*
 * Span rule for a GridLayoutManager whose positions come from a ProxyAdapter: an item whose view
 * type is one of the two lowest int values fills a whole row, and every other item takes one span.
 * attach must come before the grid asks for sizes, and detach drops both references.
 */
package com.vivo.space.component.widget.recycler.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.vivo.space.core.widget.recyclerview.ProxyAdapter;
import com.vivo.space.lib.base.BaseApplication;

final class FixedViewSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   @Nullable
   private GridLayoutManager layoutManager;
   @Nullable
   private ProxyAdapter proxyAdapter;

   final void attach(@NonNull GridLayoutManager layoutManager, @NonNull ProxyAdapter proxyAdapter) {
      // Attaching again throws only when BaseApplication.enabled. Otherwise it silently rebinds.
      if (this.layoutManager == null && this.proxyAdapter == null || !BaseApplication.enabled) {
         this.layoutManager = layoutManager;
         this.proxyAdapter = proxyAdapter;
      } else {
         throw new IllegalStateException("FixedViewSpanSizeLookup can not be shared.");
      }
   }

   /**
    * Clearing both references lets a later attach succeed even when BaseApplication.enabled.
    */
   final void detach() {
      this.layoutManager = (GridLayoutManager)null;
      this.proxyAdapter = (ProxyAdapter)null;
   }

   public final int getSpanSize(int position) {
      GridLayoutManager manager = this.layoutManager;
      if (manager != null) {
         ProxyAdapter adapter = this.proxyAdapter;
         if (adapter != null) {
            int type = adapter.getItemViewType(position);
            // Example: with a span count of 3, type Integer.MIN_VALUE or Integer.MIN_VALUE + 1
            // returns 3, while type 0 returns 1.
            if (type != Integer.MIN_VALUE && type != -2147483647) {
               return 1;
            } else {
               return manager.getSpanCount();
            }
         }
      }

      // When not attached, this throws if BaseApplication.enabled; otherwise it falls back to
      // one span.
      if (BaseApplication.enabled) {
         throw new IllegalStateException("FixedViewSpanSizeLookup has not been attached yet.");
      }
      return 1;
   }
}
