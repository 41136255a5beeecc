/*
 * Receives a cached account record and, when its token is valid and getToken and getTk are both
 * non-empty, installs it on the handler, saves it with saveDBUser2, binds the push alias, passes
 * the credentials to the live SDK and posts a login-state EventBus event. The RefreshCallback, if
 * any, is then notified whether or not the record was accepted.
 */
package account2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import account3.AccountInfo2;
import com.vivo.space.lib.utils.LogUtils;
import model.LoginEventModel;
import org.greenrobot.eventbus.EventBus;
import push.PushUtils;

final class AccountInfoRefreshCallback implements CacheAccountInfoCallback {

    final AccountLoginHandler self;
    final Context context;
    final AccountLoginHandler.RefreshCallback callback;

    AccountInfoRefreshCallback(AccountLoginHandler self, Context context, AccountLoginHandler.RefreshCallback callback) {
        this.self = self;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onCacheResult(@Nullable AccountInfo2 accountInfo) {
        if (accountInfo.isTokenValid() && !TextUtils.isEmpty(accountInfo.getToken()) && !TextUtils.isEmpty(accountInfo.getTk())) {
            LogUtils.debug("AccountLogin", "refreshAccountInfo() data refresh");

            self.mAccountInfo = accountInfo;
            self.saveDBUser2();
            String openId = self.mAccountInfo.getToken();
            PushUtils.bindPushAlias2(context, openId, "refreshAccountInfo");
            // Runs after saveDBUser2 because it reads the openId and token that call has just
            // stored.
            LoginActionBase.syncAccountToLiveSdk();
            LoginEventModel loginEvent = new LoginEventModel();
            loginEvent.setLoginStateChange();
            loginEvent.setForumState();
            EventBus.getDefault().post(loginEvent);
        }
        if (callback != null) {
            callback.onRefresh();
        }


    }
}
