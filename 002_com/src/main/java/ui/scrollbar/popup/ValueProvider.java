/*
 * Generic interface with a type parameter and no methods of its own.
 */
package ui.scrollbar.popup;

public interface ValueProvider<T> {
}
