package events;

/**
 * Posted when the app's notification switch changed; carries nothing else.
 */
public final class NotifySwitchEvent {
}
