/*
 * Bridges two callbacks to the stored objects. A verifier result reports success through an author
 * layout's activity, and a seek completion goes to the video engine's static dispatcher.
 */
package com.vivo.playengine.engine;

import com.vivo.playengine.engine.listener.OnPlayerSeekCompleteListener;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.space.forum.activity.ForumStringResultCallback;
import com.vivo.space.forum.layout.AbstractAuthorLayout;

import app.realname.RealNameVerifier;

public final class SeekCompleteListener
        implements IMediaPlayer.OnSeekCompleteListener,
        RealNameVerifier.ResultCallback {

    public final Object owner;

    public final Object argument;

    /**
     * Owner and argument must fit whichever callback is registered, since both are cast on every
     * call.
     */
    public SeekCompleteListener(Object obj, Object obj2) {
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onResult(int i) {
        int i2 = AbstractAuthorLayout.DEFAULT_VALUE;
        // The result code is ignored and argument is the success message; nothing happens when the
        // layout has no activity.
        ForumStringResultCallback activity = ((AbstractAuthorLayout) this.owner).getActivity();
        if (activity != null) {
            activity.onSuccess((String) this.argument);
        }
    }

    @Override
    public final void onSeekComplete(IMediaPlayer iMediaPlayer) {
        // Owner is the engine and argument is the listener that the dispatcher notifies.
        VivoVideoEngineAsync.dispatchSeekComplete(
                (VivoVideoEngineAsync) this.owner,
                (OnPlayerSeekCompleteListener) this.argument);
    }
}
