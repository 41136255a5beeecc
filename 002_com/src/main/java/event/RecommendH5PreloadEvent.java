package event;

/**
 * Allows the first three recommend H5 tabs to preload their pages.
 */
public final class RecommendH5PreloadEvent {
}
