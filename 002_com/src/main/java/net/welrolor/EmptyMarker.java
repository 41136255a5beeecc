/*
 * Declares no state or behavior; an instance carries only its type.
 */
package net.welrolor;

public final class EmptyMarker {
}
