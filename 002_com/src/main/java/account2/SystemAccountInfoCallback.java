/*
 * Stores a cached account record on the handler and saves it with saveDBUser2 when its token is
 * valid and getToken and getTk are non-empty; unlike AccountInfoRefreshCallback it binds no push
 * alias, posts no event and notifies nobody.
 */
package account2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import account3.AccountInfo2;
import com.vivo.space.lib.utils.LogUtils;

final class SystemAccountInfoCallback implements CacheAccountInfoCallback {

    final AccountLoginHandler loginHelper;

    SystemAccountInfoCallback(AccountLoginHandler loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public void onCacheResult(@Nullable AccountInfo2 accountInfo) {
        if (accountInfo.isTokenValid() && !TextUtils.isEmpty(accountInfo.getToken()) && !TextUtils.isEmpty(accountInfo.getTk())) {
            LogUtils.debug("AccountLogin", "syncSystemAccountBaseInfoCache() data refresh");
            loginHelper.mAccountInfo = accountInfo;
            loginHelper.saveDBUser2();
        }
    }
}
