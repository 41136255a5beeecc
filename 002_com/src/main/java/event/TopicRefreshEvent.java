package event;

/**
 * Asks the topic lists to reload; carries nothing else.
 */
public final class TopicRefreshEvent {
}
