package account;

import android.content.Context;

/**
 * The QQ share client's session: the account store of the app id the client is created with
 * (SdkClient names it "YOUR_APP_ID"). SdkClient sets up SdkContext before it creates one, so
 * the store reads the session saved for that id.
 */
public final class AccountSession {
    private static final String APP_ID = "YOUR_APP_ID";

    private final AccountStore accountStore;

    private AccountSession(AccountStore accountStore) {
        this.accountStore = accountStore;
    }

    public static AccountSession create(Context context) {
        return new AccountSession(new AccountStore(APP_ID));
    }

    public AccountStore getAccountStore() {
        return accountStore;
    }
}
