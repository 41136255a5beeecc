/*
 * Counterpart to the API 31 callback for older releases: the legacy PhoneStateListener hands each
 * call-state change to the orientation handler and drops the incoming number.
 */
package forum.video.confirm;

import android.telephony.PhoneStateListener;

import com.vivo.space.forum.activity.ForumVideoListOrientationHandler;

public final class PhoneCallStateListener extends PhoneStateListener {
    final ForumVideoListOrientationHandler listener;

    PhoneCallStateListener(ForumVideoListOrientationHandler forumVideoListOrientationHandler) {
        this.listener = forumVideoListOrientationHandler;
    }

    @Override
    public void onCallStateChanged(int callState, String incomingNumber) {
        this.listener.handleOrientationChange(callState);
    }
}
