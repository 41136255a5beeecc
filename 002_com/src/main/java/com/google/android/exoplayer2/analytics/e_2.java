package com.google.android.exoplayer2.analytics;

import android.media.TimedText;

import com.vivo.playengine.engine.IRealPlayer;
import com.vivo.playengine.engine.VivoVideoEngineAsync;
import com.vivo.playengine.engine.listener.OnPlayerTimedTextListener;

/**
 * For onTimedText, r is the engine and s the timed-text listener.
 */
public final class e_2 implements OnPlayerTimedTextListener {


  public final Object r;
  public final Object s;


  public e_2(Object engine, Object listener) {
    this.r = engine;
    this.s = listener;
  }

  // No analytics-event role: ExoPlayer's own collector sends those events.

  @Override
  public final void onTimedText(IRealPlayer iRealPlayer, TimedText timedText) {
    VivoVideoEngineAsync.dispatchTimedText((VivoVideoEngineAsync) r, (OnPlayerTimedTextListener) s, iRealPlayer, timedText);
  }
}
