/*
 * Raw Comparator that casts both arguments to Integer and delegates to
 * CustomTrackSelector.compareDescending.
 */
package com.vivo.playersdk.player.custom;

import java.util.Comparator;

public final class IntegerDescComparator implements Comparator {
  @Override
  public final int compare(Object x, Object y) {
    return CustomTrackSelector.compareDescending((Integer) x, (Integer) y);
  }
}
