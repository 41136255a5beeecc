/*
 * Handles the account client's password-verification result for
 * AccountLoginHandler.verifyPassword. It first unregisters the stored password listener. On
 * success it refreshes the cached account info and reports true to the caller only after that
 * refresh finishes; on failure it reports false at once, and a null listener is tolerated.
 */
package account2;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.lib.utils.LogUtils;

final class PasswordVerifyCallback implements PasswordVerifyListener {
    final AccountLoginHandler self;
    final ForumBaseActivity activity;
    final PasswordVerifyListener listener;

    PasswordVerifyCallback(AccountLoginHandler self, ForumBaseActivity activity, PasswordVerifyListener listener) {
        this.self = self;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPasswordVerified(boolean valid) {
        LogUtils.debug("AccountLogin", "verifyPassword() valid=" + valid);
        self.accountManager.unregisterPasswordVerifyListener(self.getPasswordVerifyListener());
        if (valid) {
            AccountLoginHandler.RefreshCallback refreshCallback = new AccountLoginHandler.RefreshCallback() {

                @Override
                public void onRefresh() {
                    if (listener != null) {
                        listener.onPasswordVerified(true);
                    }
                }
            };
            self.refreshAccountInfo2(activity, refreshCallback);
        } else if (listener != null) {
            listener.onPasswordVerified(false);
        }
    }
}
