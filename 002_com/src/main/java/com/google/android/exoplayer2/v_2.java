/*
 * Builds a combined timeline from an ordered collection of child holders. It snapshots each
 * child's timeline and uid, plus the running window and period offsets at which each child starts.
 * Lookups map a global period or window index to its child by binary search over those offsets,
 * and map a uid to its child through a hash map. The totals are fixed at construction.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class v_2 extends a_2 {
   private final Timeline[] h;
   private final Object[] i;
   private final HashMap<Object, Integer> j;
   private final int[] g;
   private final int[] f;
   private final int d;
   private final int e;

   public v_2(Collection<? extends MediaSourceInfoHolder> mediaSourceInfoHolders, ShuffleOrder shuffleOrder) {
      super(false, shuffleOrder);
      int childCount = mediaSourceInfoHolders.size();
      this.f = new int[childCount];
      this.g = new int[childCount];
      this.h = new Timeline[childCount];
      this.i = new Object[childCount];
      this.j = new HashMap<>();
      int index = 0, windowCount = 0, periodCount = 0;
      Iterator<? extends MediaSourceInfoHolder> holders = mediaSourceInfoHolders.iterator();

      while(holders.hasNext()) {
         MediaSourceInfoHolder holder = holders.next();
         this.h[index] = holder.getTimeline();
         // Offsets are recorded before this child's counts are added, so each entry is the global
         // index of the child's first window or period.
         this.g[index] = windowCount;
         this.f[index] = periodCount;
         windowCount += this.h[index].getWindowCount();
         periodCount += this.h[index].getPeriodCount();
         this.i[index] = holder.getUid();
         // A repeated uid overwrites the earlier entry, so the map resolves it to the later child.
         this.j.put(this.i[index], index++);
      }

      this.d = windowCount;
      this.e = periodCount;
   }

   List<Timeline> a() {
      return Arrays.asList(this.h);
   }

   @Override
   protected int a(int periodIndex) {
      // Example: children with 2 and 3 periods give offsets [0, 2]. Period 2 searches for 3; the
      // largest offset below 3 is 2, at index 1, so the period lies in child 1.
      return Util.binarySearchFloor(this.f, periodIndex + 1, false, false);
   }

   @Override
   protected int b(int windowIndex) {
      return Util.binarySearchFloor(this.g, windowIndex + 1, false, false);
   }

   @Override
   protected int a(Object childUid) {
      Integer index = this.j.get(childUid);
      // Returns -1 for a uid that no child has.
      return index == null ? -1 : index;
   }

   @Override
   protected Timeline f(int childIndex) {
      return this.h[childIndex];
   }

   @Override
   protected int d(int childIndex) {
      return this.f[childIndex];
   }

   @Override
   protected int e(int childIndex) {
      return this.g[childIndex];
   }

   @Override
   protected Object c(int childIndex) {
      return this.i[childIndex];
   }

   @Override
   public int getWindowCount() {
      return this.d;
   }

   @Override
   public int getPeriodCount() {
      return this.e;
   }
}
