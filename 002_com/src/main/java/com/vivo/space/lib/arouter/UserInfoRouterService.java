package com.vivo.space.lib.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vivo.payment.PaymentBaseActivity;

import java.util.ArrayList;

/**
 * 用户登录、退出等相关路由
 *
 */
public interface UserInfoRouterService extends IProvider {
    /**
     * 是否已登录
     */
    boolean isLogin();

    /**
     * @return 用户id
     */
    String getUserId();

    /**
     * @return 用户头像url
     */
    String getAvatarUrl();

    /**
     * @return 用户Token
     */
    String getToken();

    /**
     * @return 用户openId
     */
    String getOpenId();

    /**
     * 用户登出
     */
    void logout();

    /**
     * @return 用户是否VIP
     */
    boolean isVip();

    /**
     * 发起支付
     * @param activity PaymentBaseActivity
     */
    void startPay(PaymentBaseActivity activity);

    /**
     * @return 账号列表
     */
    ArrayList getAccountList();

    /**
     * 获取用户昵称
     * @return 用户昵称
     */
    String getNickname();

    /**
     * 请求登录
     * @param activity PaymentBaseActivity
     */
    void requestLogin(PaymentBaseActivity activity);

    /**
     * 用户同意隐私协议后调用
     */
    void onPrivacyAgreed();
}
