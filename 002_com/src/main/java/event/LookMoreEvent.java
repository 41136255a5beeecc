package event;

/**
 * Posted when the user asks to see more official review activities; carries nothing else.
 */
public final class LookMoreEvent {
}
