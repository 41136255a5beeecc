package event;

/**
 * Asks the cashier to reload the order and its pay ways; carries nothing else.
 */
public final class PayRefreshEvent {
}
