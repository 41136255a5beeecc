/*
 * One-argument callback that forwards its value to a handler picked by kind and returns that
 * handler's result. Kind 0 passes a LoadState to the background-chooser activity, 1 passes an
 * ActionDto to the comment detail fragment, and any other value passes an Integer to the comment
 * lottery dialog controller.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.CommentDetailFragment;
import com.vivo.space.forum.viewmodel.ActionDto;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.live.controller.CommentLotteryDialogController;

import kotlin.jvm.functions.Function1;

public final class LoadStateCallback implements Function1 {
    public final int kind;
    public final Object host;

    public LoadStateCallback(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object host = this.host;
        // Host and value are cast only on the chosen branch, so a wrong pairing fails there with
        // ClassCastException.
        Object value = arg;
        switch (kind) {
            case 0:
                return ForumPersonBgChosenActivity.onLoadStateChanged((ForumPersonBgChosenActivity) host, (LoadState) value);
            case 1:
                return CommentDetailFragment.onCommentAction((CommentDetailFragment) host, (ActionDto) value);
            default:
                return CommentLotteryDialogController.onLotteryStateChanged((CommentLotteryDialogController) host, (Integer) value);
        }
    }
}
