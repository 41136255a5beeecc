/*
 * Forwards each dispatched phase to the current live session. getSession must return a
 * FaceLiveSession, or the cast throws ClassCastException.
 */
package app.velnedex;

import app.listener.GestureDispatcher;
import drarezo.live.FaceLiveSession;
import drarezo.live.LiveManager;

final class PoseAngleListener extends GestureDispatcher {

    @Override
    public final void dispatchPhase(int phase) {
        FaceLiveSession session = (FaceLiveSession) LiveManager.getSession();
        session.setPhase(phase);
    }

    public PoseAngleListener() {
    }
}
