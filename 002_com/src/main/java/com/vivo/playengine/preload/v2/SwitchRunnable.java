/*
 * Runs one of five actions on target, chosen by opcode. 0 runs CacheControlV2.handlePostedTask, 1
 * clears a CommentDetailFragment highlight and 2 resets a SmartInputView's soft input mode. 3
 * drains an AiLlmViewModel typing queue, and any other value posts an animation-frame invalidate
 * on a DanmakuView. The target must match the type its opcode casts to, or run throws a
 * ClassCastException.
 */
package com.vivo.playengine.preload.v2;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.danmaku.render.engine.DanmakuView;
import com.vivo.space.forum.activity.fragment.CommentDetailFragment;
import com.vivo.space.service.customservice.aillm.AiLlmViewModel;

public final class SwitchRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public SwitchRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.opcode) {
            case 0:
                CacheControlV2.handlePostedTask((CacheControlV2) obj);
                return;
            case 1:
                CommentDetailFragment.clearHighlight((CommentDetailFragment) obj);
                return;
            case 2:
                ((SmartInputView) obj).resetSoftInputMode();
                return;
            case 3:
                AiLlmViewModel.drainTypingQueue((AiLlmViewModel) obj);
                return;
            default:
                ((DanmakuView) obj).postInvalidateOnAnimation();
                return;
        }
    }
}
