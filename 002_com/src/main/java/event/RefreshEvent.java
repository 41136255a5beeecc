package event;

/**
 * Asks the subscribed pages to reload their data; carries nothing else.
 */
public final class RefreshEvent {
}
