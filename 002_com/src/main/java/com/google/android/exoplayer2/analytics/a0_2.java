package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * The analytics collector's iteration-finished event before a player is set: it does nothing (the
 * collector's ListenerSet starts with this no-op and replaces it once a player is set). The
 * listener must be an AnalyticsListener.
 */
public final class a0_2 implements ListenerSet.IterationFinishedEvent {


  @Override
  public final void invoke(Object listener, FlagSet flags) {
    AnalyticsListener analyticsListener = (AnalyticsListener) listener;
  }
}
