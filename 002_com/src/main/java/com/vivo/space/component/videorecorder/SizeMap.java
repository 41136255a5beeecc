/*
 * Groups sizes into sorted sets keyed by aspect ratio, so callers can list the ratios and fetch
 * the sizes for one.
 */
package com.vivo.space.component.videorecorder;

import androidx.collection.ArrayMap;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import media.size.Size2;

//按宽高比分组保存尺寸
final class SizeMap {
  private final ArrayMap<AspectRatio, SortedSet<Size2>> sizesByRatio = new ArrayMap<>();

  public void add(Size2 size) {
    // Files the size under the first existing ratio whose matches accepts it, skipping duplicates;
    // if none does, a new ratio built from the size's own width and height becomes the key.
    for (AspectRatio ratio : sizesByRatio.keySet()) {
      if (ratio.matches(size)) {
        SortedSet<Size2> sizes = sizesByRatio.get(ratio);
        if (sizes.contains(size)) {
          return;
        } else {
          sizes.add(size);
          return;
        }
      }
    }
    SortedSet<Size2> sizes = new TreeSet<>();
    sizes.add(size);
    sizesByRatio.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
  }

  void clear() {
    sizesByRatio.clear();
  }

  boolean isEmpty() {
    return sizesByRatio.isEmpty();
  }

  Set<AspectRatio> getRatios() {
    return sizesByRatio.keySet();
  }

  SortedSet<Size2> getSizes(AspectRatio ratio) {
    return sizesByRatio.get(ratio);
  }
}
