package event;

/**
 * Posted when the shop classify page is pulled to refresh: the floor tab list is requested again
 * from the network. Carries nothing else.
 */
public final class ClassifyPullRefreshLoadNetDataEvent {
}
