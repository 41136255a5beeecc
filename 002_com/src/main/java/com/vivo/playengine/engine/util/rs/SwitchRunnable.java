/*
 * Each kind casts target to a different type, so the constructor's kind and target must match or
 * run throws ClassCastException.
 */
package com.vivo.playengine.engine.util.rs;

import com.vivo.space.forum.databinding.SpaceForumCommentListFragmentLayoutBinding;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.service.utils.ScrollToEndUtil;

// runs one of several actions on the target, chosen by kind
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // This is what ObserverOnSubscriber.onComplete sends.
                ObserverOnSubscriber.clearSubscriber((ObserverOnSubscriber) this.target);
                return;
            case 1:
                SpaceForumCommentListFragmentLayoutBinding spaceForumCommentListFragmentLayoutBinding = (SpaceForumCommentListFragmentLayoutBinding) this.target;
                spaceForumCommentListFragmentLayoutBinding.inputLayout.getInputEdit().requestFocus();
                // resume() opens the keyboard over the focused input.
                spaceForumCommentListFragmentLayoutBinding.inputView.resume();
                return;
            case 2:
                LivePageCoverageCustomView.dismissInputView((LivePageCoverageCustomView) this.target);
                return;
            default:
                // Every kind other than 0, 1 and 2 lands here and needs a SpaceImageView target.
                ScrollToEndUtil.hideImmediately((SpaceImageView) this.target);
                return;
        }
    }
}
