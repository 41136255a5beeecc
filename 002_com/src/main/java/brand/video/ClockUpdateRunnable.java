/*
 * Runnable posted by ClockTimerTask that sets the controller's time text to the current time as
 * 24-hour HH:mm, using the default time zone.
 */
package brand.video;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ClockUpdateRunnable implements Runnable {
    public final ClockTimerTask clockTask;

    public ClockUpdateRunnable(ClockTimerTask clockTask) {
        this.clockTask = clockTask;
    }

    @Override
    public void run() {
        // A new formatter on each run, so no formatter is shared between runs.
        BrandDynamicVideoController.getTimeText(clockTask.controller).setText(
                new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()
                ));
    }
}
