/*
 * Only logs the token result; used by UserInfoObserver when a foreground login finds an invalid
 * token.
 */
package account2;

import com.vivo.space.lib.utils.LogUtils;

final class TokenVerifyLogger implements TokenVerifyListener {
    @Override
    public void onTokenVerified(int resultCode, boolean isSuccess) {
        LogUtils.debug("AccountLogin", "dealWithUserInfo token verify result=" + isSuccess);
    }
}
