/*
 * Raw Comparator that casts both arguments to CustomTrackSelector.VideoTrackInfo and delegates to
 * its compareByRank; other types throw ClassCastException.
 */
package com.vivo.playersdk.player.custom;

import java.util.Comparator;

public final class VideoTrackRankComparator implements Comparator {
  @Override
  public final int compare(Object x, Object y) {
    return CustomTrackSelector.VideoTrackInfo.compareByRank((CustomTrackSelector.VideoTrackInfo) x,
            (CustomTrackSelector.VideoTrackInfo) y);
  }
}
