/*
 * As a player-info listener, it passes r as the engine and s as the target OnPlayerInfoListener,
 * along with the player and its what and extra codes, to the engine's static dispatchPlayerInfo.
 * As a listener-set event, it casts r and s to other types and hands them to a static helper.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.t_2;
import com.google.android.exoplayer2.util.ListenerSet;
import com.vivo.playengine.engine.IRealPlayer;
import com.vivo.playengine.engine.VivoVideoEngineAsync;
import com.vivo.playengine.engine.listener.OnPlayerInfoListener;

public final class p1_2 implements ListenerSet.Event, OnPlayerInfoListener {


  public final Object r;
  public final Object s;


  public p1_2(Object engine, Object listener) {
    this.r = engine;
    this.s = listener;
  }

  // ListenerSet.Event
  @Override
  public final void invoke(Object listener) {
    a_2.a0((AnalyticsListener.a_2) r, (t_2) this.s, (AnalyticsListener) listener);
  }

  // OnPlayerInfoListener
  @Override
  public final void onInfo(IRealPlayer iRealPlayer, int what, int extra) {
    VivoVideoEngineAsync.dispatchPlayerInfo((VivoVideoEngineAsync) r, (OnPlayerInfoListener) s, iRealPlayer, what, extra);
  }
}
