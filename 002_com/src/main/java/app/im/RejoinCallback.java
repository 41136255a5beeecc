/*
 * Listener that, after a successful login, joins the room held in the manager's userId; a failure
 * does nothing.
 */
package app.im;

final class RejoinCallback implements LogoutListener {
    final IMSDKManager manager;

    RejoinCallback(IMSDKManager iMSDKManager) {
        this.manager = iMSDKManager;
    }

    @Override
    public final void onSuccess() {
        IMSDKManager iMSDKManager = this.manager;
        iMSDKManager.joinLiveRoom(iMSDKManager.userId, null);
    }

    @Override
    public final void onFailure() {
    }
}
