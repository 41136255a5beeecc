package orderevent;

/**
 * Posted after an order was placed or paid, so pages that show orders load them again; carries
 * nothing else.
 */
public final class OrderStateChangedEvent {
}
