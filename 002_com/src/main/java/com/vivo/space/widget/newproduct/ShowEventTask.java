/*
 * Runnable that posts a new TopActivityEvent on the default EventBus when run.
 */
package com.vivo.space.widget.newproduct;

import org.greenrobot.eventbus.EventBus;

import app.recommend.TopActivityEvent;

final class ShowEventTask implements Runnable {
    @Override
    public void run() {
        TopActivityEvent event = new TopActivityEvent();
        EventBus.getDefault().post(event);
    }
}
