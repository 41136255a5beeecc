package event;

/**
 * Asks the cashier to list all credit cards; carries nothing else.
 */
public final class RequestAllCreditCardEvent {
}
