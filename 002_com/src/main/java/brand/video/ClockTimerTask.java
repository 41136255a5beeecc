/*
 * Timer task that, on each run from the Timer thread, posts a ClockUpdateRunnable to the
 * controller view so the clock is written on the UI thread.
 */
package brand.video;

import java.util.TimerTask;

final class ClockTimerTask extends TimerTask {

    final BrandDynamicVideoController controller;

    ClockTimerTask(BrandDynamicVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ClockUpdateRunnable clockUpdate = new ClockUpdateRunnable(this);
        controller.post(clockUpdate);
    }
}
