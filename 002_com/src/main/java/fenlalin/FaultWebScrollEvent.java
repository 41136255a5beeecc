package fenlalin;

/**
 * Posted when the fault-check web page scrolls; carries nothing else.
 */
public final class FaultWebScrollEvent {
}
