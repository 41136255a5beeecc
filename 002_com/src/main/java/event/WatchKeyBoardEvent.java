package event;

/**
 * Asks the recommend H5 tab to watch the soft keyboard while it is the first tab.
 */
public final class WatchKeyBoardEvent {
}
