/*
 * Raw Comparator that casts both arguments to Integer and delegates to
 * CustomTrackSelector.compareAscending.
 */
package com.vivo.playersdk.player.custom;

import java.util.Comparator;

public final class IntegerAscComparator implements Comparator {
  @Override
  public final int compare(Object x, Object y) {
    return CustomTrackSelector.compareAscending((Integer) x, (Integer) y);
  }
}
