package events;

/**
 * Posted when the expand row of a fault-check result is tapped: the result page folds or unfolds
 * its suggestions. Carries nothing else.
 */
public final class FaultFoldEvent {
}
