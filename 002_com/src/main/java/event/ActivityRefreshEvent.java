package event;

/**
 * Asks the offline activity cards to recompute their countdowns; carries nothing else.
 */
public final class ActivityRefreshEvent {
}
