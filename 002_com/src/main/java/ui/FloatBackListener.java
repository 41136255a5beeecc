/*
 * Callback with a single method reporting the current state as an int.
 */
package ui;

public interface FloatBackListener {
    void onStateChanged(int currentState);
}
