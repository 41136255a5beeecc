/*
 * Raw Comparator that casts both arguments to List and delegates to
 * CustomTrackSelector.VideoTrackInfo.compareSelections.
 */
package com.vivo.playersdk.player.custom;

import java.util.Comparator;
import java.util.List;

public final class VideoSelectionComparator implements Comparator {
  @Override
  public final int compare(Object x, Object y) {
    return CustomTrackSelector.VideoTrackInfo.compareSelections((List) x, (List) y);
  }
}
