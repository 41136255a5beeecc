/*
 * Raw Comparator that casts both arguments to List and hands them to
 * CustomTrackSelector.AudioTrackInfo.compareSelections for ordering.
 */
package com.vivo.playersdk.player.custom;

import java.util.Comparator;
import java.util.List;

public final class AudioSelectionComparator implements Comparator {
  @Override
  public final int compare(Object info0, Object info1) {
    return CustomTrackSelector.AudioTrackInfo.compareSelections((List) info0, (List) info1);
  }
}
