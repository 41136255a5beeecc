/*
 * Callback with a single method taking no arguments and returning nothing.
 */
package app.lifecycle2;

public interface Callback2 {
    void onCallback();

}
