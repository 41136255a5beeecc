package shop.model;

/**
 * Posted on the event bus to play the new-product appointment animation.
 */
public final class AppointEvent {
}
