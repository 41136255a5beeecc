/*
 * Raw Comparator that casts both arguments to List and delegates to
 * CustomTrackSelector.TextTrackInfo.compareSelections.
 */
package com.vivo.playersdk.player.custom;

import java.util.Comparator;
import java.util.List;

public final class TextSelectionComparator implements Comparator {
  @Override
  public final int compare(Object x, Object y) {
    return CustomTrackSelector.TextTrackInfo.compareSelections((List) x, (List) y);
  }
}
