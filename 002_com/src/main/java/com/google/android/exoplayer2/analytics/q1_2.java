/*
 * Listener-set event that replays one position discontinuity onto each AnalyticsListener it is
 * invoked with, carrying its event time, old and new positions and reason.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class q1_2 implements ListenerSet.Event {


  public final AnalyticsListener.EventTime r;
  public final int s;
  public final Player.PositionInfo t;
  public final Player.PositionInfo u;


  /**
   * Arguments arrive as time, old position, new position, reason, and invoke passes them on in
   * that order. The fields s, t and u hold the reason, the old position and the new position.
   */
  public q1_2(AnalyticsListener.EventTime eventTime,
              Player.PositionInfo oldPosition,
              Player.PositionInfo newPosition,
              int reason) {
    this.r = eventTime;
    this.s = reason;
    this.t = oldPosition;
    this.u = newPosition;
  }

  // ListenerSet.Event
  @Override
  public final void invoke(Object listener) {
    AnalyticsListener analyticsListener = (AnalyticsListener) listener;
    int i = this.s;
    Player.PositionInfo positionInfo = this.t;
    analyticsListener.onPositionDiscontinuity(this.r, positionInfo, this.u, i);
  }
}
