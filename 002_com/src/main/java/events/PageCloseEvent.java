package events;

/**
 * Asks the open web page to close; carries nothing else.
 */
public final class PageCloseEvent {
}
