/*
 * Immutable holder of an event status string; toString prints it as AdvEvent(status='...').
 */
package app.push;

public final class AdvEventStatus {
    private final String status;

    public AdvEventStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public final String toString() {
        return "AdvEvent(status='" + this.status + "')";
    }
}
