package shop;

/**
 * The recommend list's data changed; the home page reloads it.
 */
public final class RecommendListUpdateEvent {
}
