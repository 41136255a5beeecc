package events;

/**
 * Posted when the local login was cleared; carries nothing else.
 */
public final class LogoutEvent {
}
