/*
 * Wraps one long time value, fixed at construction and read through getTime.
 */
package event;

public final class TimeEvent {
    private long time;

    public TimeEvent(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
