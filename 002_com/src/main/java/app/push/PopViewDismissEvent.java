package app.push;

/**
 * Posted on the event bus when the new-product pop-up view has gone, so paused playback can go
 * on.
 */
public final class PopViewDismissEvent {
}
