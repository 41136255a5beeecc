/*
 * ARouter provider contract for the signed-in account: user id, cookie string, token and login
 * status, a login call that takes an Activity, and the shared account name and list.
 */
package com.vivo.space.lib.login;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

/**
 * <pre>
 *     desc : provide user account info
 *
 * </pre>
 */
public interface UserInfoRouterService extends IProvider {
    String getUserId();

    /**
     * Cookies come back as one String here, not as OkHttp Cookie objects.
     */
    String getCookies();

    String getToken();

    boolean isLogin();

    void login(Activity activity);

    /**
     * 获取手机登录的共享账号名称
     */
    String getAccountName();

    ArrayList getAccountList();
}
