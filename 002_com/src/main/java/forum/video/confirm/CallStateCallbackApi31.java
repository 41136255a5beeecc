/*
 * Forwards each call-state change from the API 31 TelephonyCallback route to the orientation
 * handler, passing the raw state integer through unchanged.
 */
package forum.video.confirm;

import com.vivo.space.forum.activity.ForumVideoListOrientationHandler;

public final class CallStateCallbackApi31 extends CallStateMonitor.TelephonyCallbackBase {
    final ForumVideoListOrientationHandler listener;

    CallStateCallbackApi31(ForumVideoListOrientationHandler forumVideoListOrientationHandler) {
        this.listener = forumVideoListOrientationHandler;
    }

    @Override
    public void onCallStateChanged(int state) {
        this.listener.handleOrientationChange(state);
    }
}
