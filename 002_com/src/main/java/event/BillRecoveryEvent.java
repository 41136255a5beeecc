package event;

/**
 * Asks an open order confirmation page to close, so the order is started again from the shop;
 * carries nothing else.
 */
public final class BillRecoveryEvent {
}
