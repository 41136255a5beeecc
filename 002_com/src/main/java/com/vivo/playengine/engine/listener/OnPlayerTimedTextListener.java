package com.vivo.playengine.engine.listener;

import android.media.TimedText;

import com.vivo.playengine.engine.IRealPlayer;

/** Told each subtitle text as it is due. */
public interface OnPlayerTimedTextListener {
    void onTimedText(IRealPlayer player, TimedText text);
}
