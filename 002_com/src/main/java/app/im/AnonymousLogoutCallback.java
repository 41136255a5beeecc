package app.im;

import im.callback.SendCallback;
import im.message.BaseMessage;
import im.message.ChatMessage;

/**
 * Result of logging the guest account out. The follow-up runs either way, since a guest session
 * the server still holds is replaced by the next login.
 */
final class AnonymousLogoutCallback implements SendCallback {
    final IMSDKManager manager;
    final LogoutCallback callback;

    AnonymousLogoutCallback(IMSDKManager manager, LogoutCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onFailure(BaseMessage baseMessage) {
        IMSDKManager.logWarn(this.manager, "IM_INFO imLoginOutAnonymous failed, code: " + baseMessage.errCode);
        this.callback.onLoggedOut();
    }

    @Override
    public final void onMessage(ChatMessage chatMessage) {
        IMSDKManager.logWarn(this.manager, "IM_INFO imLoginOutAnonymous success");
        this.callback.onLoggedOut();
    }
}
