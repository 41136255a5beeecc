/*
 * Exposes the signed-in user's state through one eager instance with no fields of its own,
 * forwarding each call to account2's UserInfoManager.
 */
package com.vivo.space.core.utils.login;

/**
 * The signed-in user under the names these screens call; the state is account2's UserInfoManager.
 */
public final class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return account2.UserInfoManager.getInstance().isLogin();
    }

    /**
     * Gives the same answer as isLogin, which reads account2's login flag.
     */
    public boolean hasLoginInfo() {
        return isLogin();
    }

    public void clearLoginInfo() {
        account2.UserInfoManager.getInstance().clearUserInfo();
    }

    public String getOpenId() {
        return account2.UserInfoManager.getInstance().getOpenId();
    }

    /**
     * The points value is passed on as a string, without parsing here.
     */
    public void setPoints(String points) {
        account2.UserInfoManager.getInstance().setPoints(points);
    }
}
