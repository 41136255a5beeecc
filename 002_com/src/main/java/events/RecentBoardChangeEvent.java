package events;

/**
 * Posted when the recently visited boards changed.
 */
public final class RecentBoardChangeEvent {
    private boolean changed;

    public void markChanged() {
        this.changed = true;
    }

    public boolean isChanged() {
        return this.changed;
    }
}
