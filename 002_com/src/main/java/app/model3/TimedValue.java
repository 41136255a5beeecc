/*
 * Immutable pair of an int count and a long elapsed value, fixed at construction and read through
 * getters.
 */
package app.model3;

public final class TimedValue {
    private int count;
    private long elapsed;

    public TimedValue(int count, long elapsed) {
        this.count = count;
        this.elapsed = elapsed;
    }

    public final int getCount() {
        return count;
    }

    public final long getElapsed() {
        return elapsed;
    }
}
