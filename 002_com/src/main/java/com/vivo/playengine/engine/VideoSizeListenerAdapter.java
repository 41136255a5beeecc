/*
 * Holds a type, target and argument and forwards either real-name verification results or video
 * size changes to static handlers, casting the stored objects to what each handler expects.
 */
package com.vivo.playengine.engine;

import com.vivo.playengine.engine.listener.OnPlayerVideoSizeChangedListener;
import com.vivo.space.forum.activity.fragment.ForumActionHolder;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.layout.ForumBottomInputController;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder;
import app.realname.RealNameVerifier;

public final class VideoSizeListenerAdapter implements OnPlayerVideoSizeChangedListener, RealNameVerifier.ResultCallback {
    // selects which callback onResult() forwards to
    public final int type;

    public VideoSizeListenerAdapter(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    public final Object argument;
    public final Object target;

    @Override // app.realname.RealNameVerifier.ResultCallback
    public void onResult(int result) {
        // Only type 1 is matched explicitly; 0 and every other value run the login action, and the
        // result code itself is never passed on.
        switch (this.type) {
            case 1:
                ForumSuggestAndQuestionViewHolder.updateLikeState((ForumSuggestAndQuestionViewHolder) this.target, (ForumPostListBean) this.argument);
                return;
            default:
                ForumBottomInputController.runLoginAction((ForumActionHolder) this.target, (ForumBottomInputController) this.argument);
                return;
        }
    }

    @Override // com.vivo.playengine.engine.listener.OnPlayerVideoSizeChangedListener
    public void onVideoSizeChanged(IRealPlayer player, int width, int height) {
        // The type is not consulted here; size changes always go to the engine, with the argument
        // as the listener to notify.
        VivoVideoEngineAsync.dispatchVideoSizeChanged((VivoVideoEngineAsync) this.target, (OnPlayerVideoSizeChangedListener) this.argument, player, width, height);
    }
}
