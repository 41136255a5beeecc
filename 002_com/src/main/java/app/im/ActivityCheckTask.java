package app.im;

/**
 * Holds the manager so TopActivityCallback can reach its userId and joinLiveRoom.
 */
final class ActivityCheckTask implements LogoutCallback {
    final IMSDKManager manager;

    ActivityCheckTask(IMSDKManager imsdkManager) {
        this.manager = imsdkManager;
    }

    /**
     * With the previous account gone, the guest logs in again; once in, the room is rejoined if
     * it is being entered.
     */
    @Override
    public final void onLoggedOut() {
        this.manager.anonymousLogin(new TopActivityCallback(this));
    }
}
