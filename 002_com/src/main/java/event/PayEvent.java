package event;

/**
 * Posted when a payment ends; state 0 is success.
 */
public final class PayEvent {
    private final int state;

    public PayEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}
