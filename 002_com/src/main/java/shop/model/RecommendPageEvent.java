package shop.model;

/**
 * Posted on the event bus to have the recommend page data loaded again.
 */
public final class RecommendPageEvent {
}
