package session;

import android.text.TextUtils;

import com.vivo.pointsdk.bean.ActionConfigBean;
import com.vivo.pointsdk.bean.NotifyConfigBean;

/**
 * The point SDK's session: the app keys given at init, the logged-in user's open id and token,
 * and the action and notify configs last fetched for them.
 */
public final class AccountManager {
    private String appId;
    private String appSecret;
    private String channel;
    private volatile String openId;
    private volatile String token;
    private volatile ActionConfigBean actionConfig;
    private volatile NotifyConfigBean notifyConfig;

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getAppId() {
        return appId;
    }

    public final void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public final String getAppSecret() {
        return appSecret;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final String getChannel() {
        return channel;
    }

    public final synchronized void loginUser(String openId, String token) {
        this.openId = openId;
        this.token = token;
    }

    public final synchronized void logout() {
        this.openId = null;
        this.token = null;
    }

    /**
     * A user is logged in once both the open id and the token are known.
     */
    public final boolean isLoggedIn() {
        return !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(token);
    }

    public final String getOpenId() {
        return openId;
    }

    public final String getToken() {
        return token;
    }

    public final ActionConfigBean getActionConfig() {
        return actionConfig;
    }

    public final void setActionConfig(ActionConfigBean actionConfig) {
        this.actionConfig = actionConfig;
    }

    public final NotifyConfigBean getNotifyConfig() {
        return notifyConfig;
    }

    public final void setNotifyConfig(NotifyConfigBean notifyConfig) {
        this.notifyConfig = notifyConfig;
    }

    /**
     * Snackbar muting is on when the notify config carries its business (mute) rules.
     */
    public final boolean isSnackbarMuteEnabled() {
        NotifyConfigBean config = notifyConfig;
        return config != null && config.getData() != null && config.getData().getBusiness() != null;
    }
}
