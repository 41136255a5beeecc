/*
 * Posts a PopupHiddenEvent on the default event dispatcher when run.
 */
package com.vivo.space.widget;

final class PopupHideTask implements Runnable {
    @Override
    public final void run() {
        bus.EventDispatcher.getDefault().post(new event.PopupHiddenEvent());
    }
}
