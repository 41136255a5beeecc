/*
 * Callback reporting an open or closed state change as a boolean.
 */
package app.location2;

public interface ChangeListener {
    void onStateChanged(boolean isOpen);
}
