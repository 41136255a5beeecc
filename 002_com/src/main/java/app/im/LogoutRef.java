package app.im;

import im.callback.SendCallback;

/**
 * Follows the guest logout started when the guest account was found still online: the user then
 * logs in under the real account and rejoins the room.
 */
final class LogoutRef implements LogoutCallback {
    final SendCallback statusListener;

    LogoutRef(SendCallback statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public final void onLoggedOut() {
        IMSDKManager.loginThenRejoin(IMSDKManager.getInstance());
    }
}
