/*
 * Receives the reply to a request to leave a live room and only logs the outcome, an error on
 * failure and a debug line on success, with no further action.
 */
package app.im;

import com.vivo.space.lib.utils.LogUtils;
import im.callback.SendCallback;
import im.message.BaseMessage;
import im.message.ChatMessage;

final class LiveRoomLeaveCallback implements SendCallback {
    public LiveRoomLeaveCallback() {
    }

    @Override
    public final void onFailure(BaseMessage baseMessage) {
        LogUtils.error("IMSDKManager", "IM_INFO im leave live room failed !!");
    }

    @Override
    public final void onMessage(ChatMessage chatMessage) {
        LogUtils.debug("IMSDKManager", "IM_INFO im leave live room success !!");
    }
}
