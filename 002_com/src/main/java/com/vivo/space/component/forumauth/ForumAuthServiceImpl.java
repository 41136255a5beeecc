/*
 * Routed service that runs the forum login handshake once per account. It checks the shared
 * forum-auth flag in UserInfoManager and, if it is unset, posts a signed auth request
 * synchronously. On a successful reply it sets the flag, stores the bind-phone state in
 * preferences and broadcasts a login event on the default EventBus.
 */
package com.vivo.space.component.forumauth;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.lib.arouter.ForumAuthRouterService;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

import account2.UserInfoManager;
import org.greenrobot.eventbus.EventBus;
import model.LoginEventModel;
import app.realname.SignedRequestParams;

/**
 * Callers obtain this implementation through this router path rather than by constructing it.
 */
@Route(path = "/component/forum_auth")
public class ForumAuthServiceImpl implements ForumAuthRouterService {

    @Override
    public final void init(Context context) {

    }

    /**
     * Blocks the calling thread on the network call. The lock makes a second concurrent caller
     * wait and then see the flag the first one set, so it skips the request instead of repeating
     * it.
     */
    @Override
    public final synchronized Boolean getAuthStatus() {
        // isAuthorized is true while the flag is unset, so this branch is taken when forum auth
        // has already been done, and it returns true without any request.
        if (!isAuthorized()) {
            LogUtils.warn("ForumAuthServiceImpl", "auth finish before");
            return true;
        } else {
            Call<AuthResponse> call = ForumAuthInsService.instance
                    .newForumAuth(new SignedRequestParams());
            try {
                LogUtils.verbose("ForumAuthServiceImpl", "send 4.4 forum auth request");
                // Synchronous execute; HTTP errors, a null body or a non-zero code fall through to
                // return false.
                Response<AuthResponse> response = call.execute();

                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0) {
                    AuthResponse forumAuthModel = response.body();
                    // A code-0 reply without data still returns true but leaves the flag unset, so
                    // the next call sends the request again.
                    if (forumAuthModel.getData() != null) {
                        UserInfoManager.getInstance().setAuthForumFlag(true);
                        boolean isBindPhone = forumAuthModel.getData().isBindPhone();
                        // Preferences are written before the event is posted so subscribers read
                        // the updated values.
                        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.ID_VERIFY", isBindPhone);
                        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.ACCOUNT_INFO_CHANGE", false);

                        LogUtils.verbose("ForumAuthServiceImpl", "send login succes event");
                        LoginEventModel eventModel = new LoginEventModel();
                        eventModel.setLoginStateChange();
                        eventModel.setAccountInfoChange();
                        EventBus.getDefault().post(eventModel);
                    }
                    // Reached only for code 0; every other outcome, including an exception, ends
                    // at the final return false.
                    return true;
                }
            } catch (Exception e) {
                LogUtils.error("ForumAuthServiceImpl", "method auth exception e:" + e.getMessage());
            }
        }
        return false;
    }

    /**
     * True while the forum-auth flag in UserInfoManager is still unset.
     */
    @Override
    public final boolean isAuthorized() {
        return !UserInfoManager.getInstance().getAuthForumFlag();
    }
}
