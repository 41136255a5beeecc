package com.evmerel.account.base.passport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The passport SDK's login state: stores the account a login produced (in the passport
 * provider, through PassportOperator), keeps the pages of the login flow, and tells the app's
 * account listeners (AccountPassportChangePresenter) how a login ended: stat -1 logged in, 0
 * cancelled, 1 logged out.
 */
public final class AccountManager2 {
    static final int STAT_LOGIN = -1;
    static final int STAT_CANCEL = 0;

    private static volatile AccountManager2 sInstance;

    public final PassportOperator passportOperator = PassportOperator.getInstance();
    /** The open pages of the login flow. */
    public final List<UserLoginStateListener> loginStateListeners = new CopyOnWriteArrayList<>();

    private AccountManager2() {
    }

    public static AccountManager2 getInstance() {
        if (sInstance == null) {
            synchronized (AccountManager2.class) {
                if (sInstance == null) {
                    sInstance = new AccountManager2();
                }
            }
        }
        return sInstance;
    }

    public void addLoginListener(UserLoginStateListener listener) {
        if (listener != null && !loginStateListeners.contains(listener)) {
            loginStateListeners.add(listener);
        }
    }

    public void removeUserLoginStateListener(UserLoginStateListener listener) {
        loginStateListeners.remove(listener);
    }

    /**
     * Stores the account's open id and token, and its fields that the account readers ask for
     * (VivoAccountInfoProvider.getAccountInfo), then tells the app it is logged in.
     */
    public void saveAccountInfo(AccountInfo2 info, String fromContext) {
        if (info == null) {
            return;
        }
        passportOperator.saveAccount(info.getOpenId(), info.getAccountToken());
        String[][] fields = {{"openid", info.openId}, {"uuid", info.uuid}, {"name", info.name},
                {"email", info.email}, {"phonenum", info.phoneNum}, {"sk", info.secretKey},
                {"encryptEmail", info.encryptEmail}, {"encryptPhone", info.encryptPhone},
                {"accountNameType", info.accountNameType}, {"regionCode", info.regionCode},
                {"nickname", info instanceof ExtendedAccountInfo ? ((ExtendedAccountInfo) info).nickName : null}};
        for (String[] field : fields) {
            VivoAccountInfoProvider.getInstance().updateAccountInfo(field[0], field[1]);
        }
        notifyAccountChanged(fromContext, STAT_LOGIN);
    }

    /**
     * A login (or a registration that logs in) succeeded: the account is stored and the app told.
     */
    public void handleLoginSuccess(AccountInfo2 info, String fromContext) {
        saveAccountInfo(info, fromContext);
    }

    public void notifyLoginSuccess(AccountInfo2 info, String fromContext) {
        handleLoginSuccess(info, fromContext);
    }

    /**
     * The page that logged in leaves the flow; it stores the account itself (saveAccountInfo).
     */
    public void notifyLoginSuccess(UserLoginStateListener source) {
        removeUserLoginStateListener(source);
    }

    /**
     * The login ended without an account: the flow's pages close, and the app hears the stat
     * (0, cancelled).
     */
    public static void cancelLogin(String fromContext, int stat) {
        for (UserLoginStateListener listener : getInstance().loginStateListeners) {
            listener.onLoginError(stat, null);
        }
        notifyAccountChanged(fromContext, stat);
    }

    public static void notifyAccountChanged(String fromContext, int stat) {
        AccountPassportChangePresenter.getInstance().onAccountsChange(stat, null, fromContext);
    }
}
