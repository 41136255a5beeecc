package event;

/**
 * Posted once by the home page after its first network list, so the other recommend tabs may
 * start loading their H5 pages.
 */
public final class LoadResourceEvent {
}
