package accountevent;

/**
 * Posted when the system account was removed from the phone; carries nothing else.
 */
public final class AccountRemovedEvent {
}
