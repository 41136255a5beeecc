package event;

/**
 * Posted when a service purchase has been paid; carries nothing else.
 */
public final class PaySuccessEventModel {
}
