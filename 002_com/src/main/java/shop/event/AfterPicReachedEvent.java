package shop.event;

/**
 * Posted on the event bus once the new-product picture has reached its place, so the shop list reloads.
 */
public final class AfterPicReachedEvent {
}
