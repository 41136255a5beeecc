package app.im;

import im.callback.SendCallback;
import im.message.BaseMessage;
import im.message.ChatMessage;

/**
 * Result of logging out the account that has just left the phone. The follow-up runs either way.
 */
final class PreUserLogoutCallback implements SendCallback {
    final IMSDKManager manager;
    final LogoutCallback callback;

    PreUserLogoutCallback(IMSDKManager manager, LogoutCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onFailure(BaseMessage baseMessage) {
        IMSDKManager.logWarn(this.manager, "IM_INFO pre user logout failed, code: " + baseMessage.errCode);
        this.callback.onLoggedOut();
    }

    @Override
    public final void onMessage(ChatMessage chatMessage) {
        IMSDKManager.logWarn(this.manager, "IM_INFO pre user logout success");
        this.callback.onLoggedOut();
    }
}
