/*
 * Handles the reply to a request to join a live room. A failure is logged with the returned
 * message and reported with its error code and a false flag. Success starts message monitoring,
 * installs a MessageParser on the shared IMNetManager and reports code 0 with a true flag.
 */
package app.im;

import com.vivo.space.lib.utils.LogUtils;
import app.im.receive.IMNetManager;
import im.callback.SendCallback;
import im.message.BaseMessage;
import im.message.ChatMessage;

final class LiveRoomJoinCallback implements SendCallback {
    final IMSDKManager manager;

    LiveRoomJoinCallback(IMSDKManager imsdkManager) {
        this.manager = imsdkManager;
    }

    @Override
    public final void onFailure(BaseMessage baseMessage) {
        IMSDKManager.logDebug(this.manager, "IM_INFO im join live room failed!! error msg: " + baseMessage.errMsg + "  加入直播间失败，调用IM加入直播间失败");
        IMSDKManager.reportError(this.manager, "00007|112", baseMessage.errCode, false);
    }

    @Override
    public final void onMessage(ChatMessage chatMessage) {
        IMSDKManager.logWarn(this.manager, "IM_INFO im join live room success!!");
        IMSDKManager.startMonitor(this.manager);
        LogUtils.debug("IMSDKManager", "IM_INFO startMonitorMessage start !!");
        // Replaces whatever listener the shared IMNetManager instance held before, binding
        // incoming parsing to this manager.
        IMNetManager.getInstance().listener = new MessageParser(this.manager);
        IMSDKManager.reportError(this.manager, "00006|112", 0, true);
    }
}
