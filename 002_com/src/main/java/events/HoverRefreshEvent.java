package events;

/**
 * Posted when the classify pull-to-refresh header hovers at its refresh offset; carries nothing else.
 */
public final class HoverRefreshEvent {
}
