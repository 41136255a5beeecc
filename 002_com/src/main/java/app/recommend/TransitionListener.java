/*
 * Callback pair for a transition, with hooks for its start and its end.
 */
package app.recommend;

public interface TransitionListener {
    void onEnd();

    void onStart();
}
