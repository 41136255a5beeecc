package event;

/**
 * Asks for a check for a newer app version; carries nothing else.
 */
public final class CheckUpdateEvent {
}
