package app.data2;

/**
 * A search event on the event bus; the search screen subscribes to it.
 */
public final class SearchEvent {
}
