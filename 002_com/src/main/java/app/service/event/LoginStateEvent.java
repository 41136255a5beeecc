package app.service.event;

/**
 * Posted on the event bus when the account state may have changed; receivers re-read it.
 */
public final class LoginStateEvent {
}
