/*
 * Concrete EventHandler that keeps both no-op callbacks; init's fallback when none is set.
 */
package pelvazo;

final class DefaultEventHandler extends RenreNiaConfig.EventHandler {
}
