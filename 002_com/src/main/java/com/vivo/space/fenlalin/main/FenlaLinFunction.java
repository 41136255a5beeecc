/*
 * Adapts a KeyEvent.Callback into a one-argument Kotlin function and returns whatever the chosen
 * handler returns. Type 0 passes a String to FenlaLinActivity.handleTextResult, and any other type
 * passes a Long to LivePageCoverageCustomView.handleTimeUpdate.
 */
package com.vivo.space.fenlalin.main;

import android.view.KeyEvent;

import com.vivo.space.live.view.LivePageCoverageCustomView;

import kotlin.jvm.functions.Function1;

public final class FenlaLinFunction implements Function1 {
    // Selects which handler this function dispatches to
    public final int type;
    /**
     * Must match the class the type casts to, and the invoke argument must likewise be a String
     * for type 0 or a Long otherwise.
     */
    public final KeyEvent.Callback target;

    public FenlaLinFunction(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                return FenlaLinActivity.handleTextResult((FenlaLinActivity) callback, (String) obj);
            default:
                return LivePageCoverageCustomView.handleTimeUpdate((LivePageCoverageCustomView) callback, (Long) obj);
        }
    }
}
