package event;

/**
 * The result of asking for a credit limit extension: the credit status ("OPENING", ...), the
 * seconds to wait before asking again, and whether that wait is to run (true after a successful
 * request).
 */
public final class ExtendCreditStatusEvent {
    private final String creditStatus;
    private final int countdownSeconds;
    private final boolean showCountDown;

    public ExtendCreditStatusEvent(String creditStatus, int countdownSeconds, boolean showCountDown) {
        this.creditStatus = creditStatus;
        this.countdownSeconds = countdownSeconds;
        this.showCountDown = showCountDown;
    }

    public String getCreditStatus() {
        return creditStatus;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    /**
     * True when the request succeeded and the countdown to the next one runs.
     */
    public boolean isSuccess() {
        return showCountDown;
    }
}
