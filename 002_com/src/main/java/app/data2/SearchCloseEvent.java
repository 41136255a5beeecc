package app.data2;

/**
 * Posted on the event bus when the search screen's back action leaves the results or the search
 * itself.
 */
public final class SearchCloseEvent {
}
