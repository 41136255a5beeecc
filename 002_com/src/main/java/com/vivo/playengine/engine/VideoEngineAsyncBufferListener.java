/*
 * Forwards buffer-level changes to the video engine's static dispatcher and passes consumed values
 * to a state dispatcher, casting the one target to whichever type each method needs.
 */
package com.vivo.playengine.engine;

import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.space.fenlalin.callcheck.CallCheckStateDispatcher;

import app.util.function.ValueConsumer;

public final class VideoEngineAsyncBufferListener implements IMediaPlayer.OnBufferChangedListener, ValueConsumer {
    public final Object target;

    public VideoEngineAsyncBufferListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        ((CallCheckStateDispatcher) this.target).invoke(obj);
    }

    @Override
    public final boolean onBufferLevelChanged(IMediaPlayer iMediaPlayer, Constants.BufferLevelState bufferLevelState) {
        // The dispatcher's boolean becomes this listener's return value.
        return VivoVideoEngineAsync.dispatchBufferLevelState((VivoVideoEngineAsync) this.target, iMediaPlayer, bufferLevelState);
    }
}
