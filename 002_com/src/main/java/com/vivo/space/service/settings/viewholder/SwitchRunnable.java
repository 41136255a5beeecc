/*
 * Runnable that calls RightTextViewHolder.finishClearCache when action is 0 and
 * StartPageAdv.playPag for any other value, casting target to the matching type.
 */
package com.vivo.space.service.settings.viewholder;

import app.ui.listeners.StartPageAdv;

public final class SwitchRunnable implements Runnable {
    public final Object target;
    public final int action;

    public SwitchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        if (action == 0) {
            RightTextViewHolder.finishClearCache((RightTextViewHolder) target);
        } else {
            StartPageAdv.playPag((StartPageAdv) target);
        }
    }
}
