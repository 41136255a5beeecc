/*
 * ARouter provider at "/component/user_info_manager" that answers user-info queries by delegating
 * to account singletons. Profile getters read the UserInfoManager captured in init, so init must
 * run before them. Login checks, login pages and logout go to LoginHelper. requestLogin stores the
 * unregister handle, which AccountStateCallback fetches through getUnRegisterable to remove its
 * listener once a token is verified.
 */
package com.vivo.space.component.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.push.PushSwitchChecker;
import com.vivo.space.lib.arouter.UserInfoRouterService;

import java.util.ArrayList;

import account2.LoginHelper;
import account2.UserInfoManager;

@Route(path = "/component/user_info_manager")
public class UserInfoServiceImpl implements UserInfoRouterService {
    /**
     * Handle from the latest requestLogin; each call overwrites it, and AccountStateCallback reads
     * it when verification arrives.
     */
    private UnRegisterble unRegisterble;
    /**
     * Null until init runs; every profile getter dereferences it.
     */
    private UserInfoManager accountManager = null;

    /**
     * Static accessor that lets AccountStateCallback, in the same package, reach the private
     * handle.
     */
    static UnRegisterble getUnRegisterable(UserInfoServiceImpl impl) {
        return impl.unRegisterble;
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final String getUserId() {
        return this.accountManager.getUserId();
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final boolean isLogin() {
        return LoginHelper.getInstance().isAccountReady();
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final void requestLogin(PaymentBaseActivity paymentBaseActivity) {
        // A new callback is built on each call, tied to this instance so it can find the stored
        // handle later.
        this.unRegisterble = LoginHelper.getInstance().registerLoginCallback(paymentBaseActivity, false, new AccountStateCallback(this));
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final void startPay(PaymentBaseActivity paymentBaseActivity) {
        // Opens the account login flow tagged "from_cashier" rather than running a payment itself.
        LoginHelper.getInstance().jumpAccountLogin3(paymentBaseActivity, "from_cashier");
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final String getToken() {
        return this.accountManager.getToken();
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final String getOpenId() {
        return this.accountManager.getOpenId();
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final void logout() {
        LoginHelper.getInstance().resetLoginState();
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final void init(Context context) {
        // ARouter calls init when the provider is first obtained, which fills accountManager for
        // the getters.
        this.accountManager = UserInfoManager.getInstance();
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final String getAvatarUrl() {
        return this.accountManager.getAvatarUrl();
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final String getNickname() {
        return this.accountManager.getNickname();
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final boolean isVip() {
        return PushSwitchChecker.isEnabled();
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final void onPrivacyAgreed() {
        // The system account's profile is read only once the privacy agreement is accepted.
        UserInfoManager.refreshUserInfo();
    }

    @Override // com.vivo.space.lib.arouter.UserInfoRouterService
    public final ArrayList getAccountList() {
        // Returns the raw list that UserInfoManager gives as its cookie list.
        return this.accountManager.getCookieList();
    }
}
