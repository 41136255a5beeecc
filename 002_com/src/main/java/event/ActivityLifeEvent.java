package event;

/**
 * Posted when the host page passes a lifecycle step ("onResume", "onStop", "onDestroy", ...).
 */
public final class ActivityLifeEvent {
    private final String period;

    public ActivityLifeEvent(String period) {
        this.period = period;
    }

    public String getPeriod() {
        return this.period;
    }
}
