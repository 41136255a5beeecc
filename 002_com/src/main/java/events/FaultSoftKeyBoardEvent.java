package events;

/**
 * Asks the fault-check result page to scroll to its end, so that an input near the bottom stays
 * above the soft keyboard. Carries nothing else.
 */
public final class FaultSoftKeyBoardEvent {
}
