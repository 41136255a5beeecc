package shop.model;

/**
 * Posted on the event bus, beside RecommendPageEvent and RecommendLoadEvent, when a pull on the
 * recommend page asks for fresh data.
 */
public final class RecommendRefreshEvent {
}
