package event;

/**
 * Asks the search results to show more topics; carries nothing else.
 */
public final class MoreTopicEvent {
}
