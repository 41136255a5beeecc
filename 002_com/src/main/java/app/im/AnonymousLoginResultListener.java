/*
 * Receives the result of the anonymous IM login started by AnonymousLoginCallback. It passes the
 * result to that callback's listener and to LiveManager, then logs or reports it.
 */
package app.im;

import im.callback.SendCallback;
import im.message.BaseMessage;
import im.message.ChatMessage;
import liveroom.LiveManager;

final class AnonymousLoginResultListener implements SendCallback {
    final AnonymousLoginCallback outer;

    AnonymousLoginResultListener(AnonymousLoginCallback anonymousLoginCallback) {
        this.outer = anonymousLoginCallback;
    }

    @Override
    public final void onFailure(BaseMessage chatMessage) {
        // Error code 1006 takes the success path, which the log calls a repeat login, and no
        // report is sent.
        if (chatMessage.errCode == 1006) {
            this.outer.listener.onSuccess();
            LiveManager.getInstance().onIMSuccess(null);
            IMSDKManager.logWarn(this.outer.manager, "IM_INFO im login success by anonymous repeat login!!! 重复登录，匿名登录成功");
            return;
        }
        this.outer.listener.onFailure();
        LiveManager.getInstance().onIMFailed(chatMessage);
        // Failure reports carry the error code. The success report in onMessage is sent with
        // normal set, so no code is attached.
        IMSDKManager.reportError(this.outer.manager, "00005|112", chatMessage.errCode, false);
        IMSDKManager iMSDKManager = this.outer.manager;
        IMSDKManager.logDebug(iMSDKManager, android.support.v4.media.c_2.a(new StringBuilder("IM_INFO im login failed by anonymous!!! error msg: ")
                .append(chatMessage.errMsg).append(" error code: "), chatMessage.errCode, "  匿名登录失败，调用IM登录失败"));
    }

    @Override
    public final void onMessage(ChatMessage chatMessage) {
        IMSDKManager.logWarn(this.outer.manager, "IM_INFO im login success by anonymous!!!");
        this.outer.listener.onSuccess();
        LiveManager.getInstance().onIMSuccess(chatMessage);
        IMSDKManager.reportError(this.outer.manager, "00004|112", 0, true);
    }
}
