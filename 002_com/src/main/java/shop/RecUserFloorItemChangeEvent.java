package shop;

/**
 * The user cluster floor's items changed; each cluster layout on the home page animates to them
 * and reports the change.
 */
public final class RecUserFloorItemChangeEvent {
}
