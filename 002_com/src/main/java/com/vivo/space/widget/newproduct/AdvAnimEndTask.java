/*
 * Runnable that posts an AdvEventStatus carrying "ADV_ANIM_END" on the default EventBus when run.
 */
package com.vivo.space.widget.newproduct;

import org.greenrobot.eventbus.EventBus;

import app.push.AdvEventStatus;

final class AdvAnimEndTask implements Runnable {
    @Override
    public void run() {
        EventBus.getDefault().post(new AdvEventStatus("ADV_ANIM_END"));
    }
}
