/*
 * When run, posts the value 1 on the LiveDataBus channel named SimStateChange so observers of that
 * channel hear of a SIM state change.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.lib.utils.LiveDataBus;

public final class SimStateChangeRunnable implements Runnable {
    @Override
    public void run() {
        LiveDataBus.getInstance().with("SimStateChange").postValue(1);
    }
}
