package shop.model;

/**
 * Posted on the event bus to have the recommend tabs queried again.
 */
public final class RecommendLoadEvent {
}
