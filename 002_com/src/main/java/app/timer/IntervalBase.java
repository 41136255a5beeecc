/*
 * Holds a settable interval that starts at 1000. getDefaultInterval returns 1000 whatever
 * setInterval stored.
 */
package app.timer;

public abstract class IntervalBase {
    private int interval = 1000;

    public int getDefaultInterval() {
        return 1000;
    }

    public int getInterval() {
        return this.interval;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }
}
