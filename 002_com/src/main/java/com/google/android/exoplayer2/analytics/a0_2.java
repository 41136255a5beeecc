package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.i;

/**
 * Forwards to a_2.I. The listener must be an AnalyticsListener or the cast throws.
 */
public final class a0_2 implements ListenerSet.IterationFinishedEvent {


  @Override
  public final void invoke(Object listener, i flags) {
    a_2.I((AnalyticsListener) listener, flags);
  }
}
