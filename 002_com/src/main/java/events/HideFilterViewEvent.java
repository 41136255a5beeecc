package events;

/**
 * Tells the search result page to hide its filter view; carries nothing else.
 */
public final class HideFilterViewEvent {
}
