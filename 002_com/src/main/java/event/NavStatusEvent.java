package event;

/**
 * Posted when the e-warranty navigation status keys changed; carries nothing else.
 */
public final class NavStatusEvent {
}
