/*
 * Wraps one target object and exposes it to four callback interfaces. Each callback casts the
 * target to a different type and forwards the call to a handler, so only the callback that matches
 * the target's real type can run without a ClassCastException.
 */
package com.vivo.playengine.engine;

import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.space.fenlalin.callcheck.CallCheckThrowableDispatcher;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.widget.ForumLoadMoreFooter;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.live.fragment.LiveOfficialCommentDialogFragment;

import app.util.function.ValueConsumer;
import callbacks.ErrorListener;

import java.util.Map;

public final class NetworkEventForwarder
        implements IMediaPlayer.OnNetworkEventListener,
        ErrorListener,
        ForumLoadMoreFooter.OnLoadMoreListener,
        ValueConsumer {
    public final Object target;

    public NetworkEventForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onLoadMore() {
        LiveOfficialCommentDialogFragment.handleLoadMore((LiveOfficialCommentDialogFragment) this.target);
    }

    @Override
    public final void accept(Object obj) {
        ((CallCheckThrowableDispatcher) this.target).invoke(obj);
    }

    @Override
    public final void onError(int i, String content) {
        // The error code i is ignored; only the message text is shown as a toast.
        ForumExtend.showToast((BaseApplication) this.target, content);
    }

    @Override
    public final boolean onNetworkEvent(int i, Map map) {
        // The handler's boolean result is returned as this listener's result.
        return VivoVideoEngineAsync.dispatchInitInfo((VivoVideoEngineAsync) this.target, i, map);
    }
}
