package exit;

/**
 * Asks the picking pages to close.
 */
public final class ExitEvent {
}
