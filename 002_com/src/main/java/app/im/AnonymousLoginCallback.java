/*
 * Handles the reply to the guest-token request sent by IMSDKManager.anonymousLogin. A reply with
 * data, a username and a token leads to an IM login of type 3, whose result goes to
 * AnonymousLoginResultListener. Any failure before that point tells both the listener and
 * LiveManager here.
 */
package app.im;

import app.im.receive.BaseSender;
import app.im2.IMManager;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.live.baselibrary.livebase.utils.StringUtils;
import com.vivo.live.baselibrary.netlibrary.ApiResult;
import com.vivo.live.baselibrary.netlibrary.NetCallback;
import com.vivo.live.baselibrary.netlibrary.NetException;
import com.vivo.livebasesdk.message.im.GetAnonymousPwOutput;
import liveroom.LiveManager;

final class AnonymousLoginCallback implements NetCallback<GetAnonymousPwOutput> {
    /**
     * Both fields are read by AnonymousLoginResultListener through its outer reference.
     */
    final IMSDKManager manager;
    final LogoutListener listener;

    AnonymousLoginCallback(IMSDKManager iMSDKManager, LogoutListener logoutListener) {
        this.manager = iMSDKManager;
        this.listener = logoutListener;
    }

    @Override
    public final void onError(NetException netException) {
        this.listener.onFailure();
        LiveManager.getInstance().onIMFailed(null);
        IMSDKManager.logDebug(this.manager, "IM_INFO get Anonymous password failed by anonymous!!!  匿名登录失败，调用IM登录失败");
    }

    @Override
    public final void onSuccess(ApiResult<GetAnonymousPwOutput> apiResult) {
        GetAnonymousPwOutput data = apiResult.getData();
        if (data == null) {
            // A reply without data goes through onError, so the listener and LiveManager hear of
            // it the same way as a network error.
            onError(new NetException(-1));
            IMSDKManager.logDebug(this.manager, "IM_INFO anonymous token request failed  匿名登录失败，前置条件不符");
            return;
        }
        // The username is stored before it is checked, so even an empty value replaces the earlier
        // anonymous id. getConversation and logoutAnonymous read this field later.
        this.manager.anonymousOpenId = data.getUsername();
        // An empty username or token is reported to both the listener and LiveManager.
        if (StringUtils.isEmpty(this.manager.anonymousOpenId) || StringUtils.isEmpty(data.getToken())) {
            LogUtils.log("IMSDKManager", "IM_INFO anonymous login failed ,openid or token is empty !!  匿名登录失败，前置条件不符");
            this.listener.onFailure();
            LiveManager.getInstance().onIMFailed(null);
            return;
        }
        IMManager.INSTANCE.login(data.getUsername(), data.getToken(), null, 3, (String) null, new AnonymousLoginResultListener(this), BaseSender.getDefaultTimeout());
    }
}
