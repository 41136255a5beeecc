package events;

/**
 * Posted on the EventBus when a city picker wheel starts scrolling or flinging.
 */
public final class PickerScrollEvent {
}
