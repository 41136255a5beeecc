package com.google.android.exoplayer2.analytics;

import android.media.TimedText;

import com.google.android.exoplayer2.util.ListenerSet;
import com.vivo.playengine.engine.IRealPlayer;
import com.vivo.playengine.engine.VivoVideoEngineAsync;
import com.vivo.playengine.engine.listener.OnPlayerTimedTextListener;

/**
 * For invoke, r is the event time and s a String. For onTimedText, r is the engine and s the
 * timed-text listener. Each instance fits only one of these.
 */
public final class e_2 implements ListenerSet.Event, OnPlayerTimedTextListener {


  public final Object r;
  public final Object s;


  public e_2(Object engine, Object listener) {
    this.r = engine;
    this.s = listener;
  }

  @Override
  public final void invoke(Object listener) {
    a_2.x((AnalyticsListener.a_2) r, (String) this.s, (AnalyticsListener) listener);
  }

  @Override
  public final void onTimedText(IRealPlayer iRealPlayer, TimedText timedText) {
    VivoVideoEngineAsync.dispatchTimedText((VivoVideoEngineAsync) r, (OnPlayerTimedTextListener) s, iRealPlayer, timedText);
  }
}
