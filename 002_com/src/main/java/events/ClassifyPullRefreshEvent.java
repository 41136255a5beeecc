package events;

/**
 * Posted when the topic classify list is pulled to refresh; carries nothing else.
 */
public final class ClassifyPullRefreshEvent {
}
