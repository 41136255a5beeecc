package com.evmerel.account.base.passport.activity;

import android.view.Gravity;
import android.view.ViewTreeObserver;

/**
 * Once the identify screen's tip (which names the account) is laid out: a tip that wraps reads
 * from the start of the line, a one-line tip stays centred. Runs once.
 */
public final class TipTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final IdentifyVerifyActivity activity;

    public TipTextLayoutListener(IdentifyVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.tipText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.tipText.setGravity(activity.tipText.getLineCount() > 1 ? Gravity.START : Gravity.CENTER_HORIZONTAL);
    }
}
