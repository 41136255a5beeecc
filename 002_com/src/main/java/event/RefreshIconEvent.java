package event;

/**
 * Asks the home page to refresh its icons; carries nothing else.
 */
public final class RefreshIconEvent {
}
