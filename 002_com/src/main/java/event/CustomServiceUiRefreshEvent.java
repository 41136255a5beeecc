package event;

/**
 * Asks the customer-service bottom panels to rebuild their order and goods rows from the lists
 * they hold; carries nothing else.
 */
public final class CustomServiceUiRefreshEvent {
}
