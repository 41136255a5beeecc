/*
 * Kotlin no-argument function whose index chooses the work done on a view or activity held as a
 * KeyEvent.Callback: building the message center's tab items, reacting to a change of the live
 * official comment list, or resetting a pag view.
 */
package com.vivo.space.forum.activity;

import kotlin.Unit;
import android.view.KeyEvent;

import com.vivo.space.live.view.LiveCommentLayout;
import com.vivo.space.widget.pag.PagLayout;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction0 implements Function0 {
    public final int index;
    public final KeyEvent.Callback target;

    public DispatchFunction0(KeyEvent.Callback callback, int i) {
        this.index = i;
        this.target = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KeyEvent.Callback callback = this.target;
        switch (this.index) {
            case 0:
                // Only this branch returns a value of its own; the other branches return Unit.
                return NewForumMessageCenterActivity.createTabItems((NewForumMessageCenterActivity) callback);
            case 1:
                LiveCommentLayout.onOfficialListChanged((LiveCommentLayout) callback);
                return Unit.INSTANCE;
            default:
                // The pag view has ended: its exit transforms are undone.
                ((PagLayout) callback).resetPagView();
                return Unit.INSTANCE;
        }
    }
}
