/*
 * No-op TransitionListener for callers that need a listener but have nothing to do on start or
 * end.
 */
package app.recommend;

public final class EmptyTransitionListener implements TransitionListener {
    @Override // app.recommend.TransitionListener
    public final void onEnd() {
    }

    @Override // app.recommend.TransitionListener
    public final void onStart() {
    }
}
