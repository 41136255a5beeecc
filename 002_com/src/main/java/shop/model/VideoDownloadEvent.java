package shop.model;

/**
 * Posted on the event bus when the new-product video has finished downloading.
 */
public final class VideoDownloadEvent {
}
