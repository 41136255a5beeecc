package event;

/**
 * Asks the e-warranty pages to reload their data; carries nothing else.
 */
public final class BranotroRefreshEvent {
}
