package event;

/**
 * Asks the weex page for the current login state; carries nothing else.
 */
public final class LoginStatusEvent {
}
