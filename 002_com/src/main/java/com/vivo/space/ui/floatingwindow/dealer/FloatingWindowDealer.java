/*
 * Keeps a one-way string state that starts at "2" and becomes "3" through advanceState, read back
 * with getState, beside three methods that take a context, floating window data and a callback for
 * handling general and gift floating windows.
 */
package com.vivo.space.ui.floatingwindow.dealer;

import android.content.Context;

import com.vivo.space.ui.floatingwindow.ActivityFloatingWindow;
import com.vivo.space.ui.floatingwindow.data.FloatingWindowDataBean;
import com.vivo.space.ui.floatingwindow.data.GiftFloatingWindowBean;
import com.vivo.space.ui.floatingwindow.data.OutGiftWindowBean;

public class FloatingWindowDealer {
    /**
     * Only two values ever appear here: "2" at construction and "3" after advanceState; no method
     * sets it back.
     */
    private String state = "2";

    public final String getState() {
        return state;
    }

    /**
     * Calling this more than once leaves the state at "3", so repeated calls are harmless.
     */
    public final void advanceState() {
        state = "3";
    }

    public void dealFloatingWindow(Context context, FloatingWindowDataBean floatingWindowDataBean, ActivityFloatingWindow.FloatingCallback floatingCallback) {
        throw null;
    }

    public boolean dealGiftWindow(Context context, FloatingWindowDataBean floatingWindowDataBean, GiftFloatingWindowBean giftFloatingWindowBean, ActivityFloatingWindow.FloatingCallback floatingCallback, OutGiftWindowBean outGiftWindowBean) {
        throw null;
    }

    public void showGiftFloatingWindow(Context context, GiftFloatingWindowBean giftFloatingWindowBean) {
        throw null;
    }
}
