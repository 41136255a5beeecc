package searchevent;

/**
 * Posted by the search result tab strip when the shown tab changes; carries nothing else.
 */
public final class TabSwitchEvent {
}
