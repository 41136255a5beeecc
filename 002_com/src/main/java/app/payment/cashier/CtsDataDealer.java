package app.payment.cashier;

/**
 * Listener of the payment rule dialog: told each time the dialog is dismissed, so the listener
 * can report the close. A listener that reports nothing keeps the default.
 */
public interface CtsDataDealer {
    default void beClosed() {
    }
}
