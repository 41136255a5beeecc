package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class q1_2 implements ListenerSet.Event {


  public final AnalyticsListener.a_2 r;
  public final int s;
  public final Player.d_2 t;
  public final Player.d_2 u;


  public q1_2(AnalyticsListener.a_2 eventTime,
              Player.d_2 oldPosition,
              Player.d_2 newPosition,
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
    Player.d_2 positionInfo = this.t;
    // The constructor takes the positions before the reason, but a_2.Q takes the reason first.
    // Keep this order when editing either one.
    a_2.Q(
            this.r, i, positionInfo, u, analyticsListener);
  }
}
