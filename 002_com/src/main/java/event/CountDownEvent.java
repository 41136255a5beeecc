package event;

/**
 * Posted on each tick of the payment countdown with the time left in milliseconds.
 */
public final class CountDownEvent {
    private final long remainingMillis;

    public CountDownEvent(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }
}
