package event;

/**
 * Tells the service pages that a service order changed; carries nothing else.
 */
public final class ServiceEvent {
}
