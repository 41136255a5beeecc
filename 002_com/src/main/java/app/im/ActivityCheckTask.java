package app.im;

/**
 * Holds the manager so TopActivityCallback can reach its userId and joinLiveRoom.
 */
final class ActivityCheckTask implements LogoutCallback {
    final IMSDKManager manager;

    ActivityCheckTask(IMSDKManager imsdkManager) {
        this.manager = imsdkManager;
    }
}
