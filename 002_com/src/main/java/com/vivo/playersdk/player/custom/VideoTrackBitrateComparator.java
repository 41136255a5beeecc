/*
 * Raw Comparator that casts both arguments to CustomTrackSelector.VideoTrackInfo and delegates to
 * its compareByBitrate; other argument types throw ClassCastException.
 */
package com.vivo.playersdk.player.custom;

import java.util.Comparator;

public final class VideoTrackBitrateComparator implements Comparator {
  @Override
  public final int compare(Object x, Object y) {
    return CustomTrackSelector.VideoTrackInfo.compareByBitrate((CustomTrackSelector.VideoTrackInfo) x,
            (CustomTrackSelector.VideoTrackInfo) y);
  }
}
