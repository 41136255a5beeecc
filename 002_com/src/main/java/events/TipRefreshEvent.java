package events;

/**
 * Asks the recommendation tab to refresh its tip; carries nothing else.
 */
public final class TipRefreshEvent {
}
