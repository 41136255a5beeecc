/*
 * Completion listener for the guest login that ActivityCheckTask starts. On success it asks
 * LiveRoomManager whether a room is being entered and, if so, calls joinLiveRoom with the
 * manager's userId and a null callback; a failure does nothing.
 */
package app.im;

import com.vivo.space.lib.utils.LogUtils;
import liveroom.LiveRoomManager;

final class TopActivityCallback implements LogoutListener {
    final ActivityCheckTask task;

    TopActivityCallback(ActivityCheckTask activityCheckTask) {
        this.task = activityCheckTask;
    }

    @Override
    public final void onSuccess() {
        if (LiveRoomManager.getInstance().isEntering()) {
            LogUtils.debug("IMSDKManager", "IM_INFO the top activity is liveSteamActivity");
            IMSDKManager manager = this.task.manager;
            manager.joinLiveRoom(manager.userId, null);
            return;
        }
        LogUtils.debug("IMSDKManager", "IM_INFO the top activity is not liveSteamActivity");
    }

    @Override
    public final void onFailure() {
    }
}
