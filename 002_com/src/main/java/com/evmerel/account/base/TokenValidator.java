/*
 * Starts token validation by one of three routes and returns an UnRegisterble handle. A non-empty
 * requestToken goes to ValidateTokenPresenter directly. Otherwise, if the account supports extras
 * data, a ValidateTokenByAccount command is started. Failing both, a presenter is built and, by
 * login state and device, it either reports an error through CallbackDispatcher, validates the
 * stored token through the passport interface, or binds the account info service and waits for
 * OpenidAidlClient to deliver account data.
 */
package com.evmerel.account.base;

import android.app.Activity;
import android.text.TextUtils;

import com.evmerel.account.base.common.PassportInterfaceProxy;
import com.evmerel.account.base.listener.UnRegisterble;
import com.evmerel.account.base.utils.AccountUtils;

import java.util.concurrent.ThreadPoolExecutor;

import vivo.util.VLog;

public final class TokenValidator {
    public static UnRegisterble validateToken(final String pkgName, String appId, final String requestToken, final Activity activity, final OnUserInfoReceiveListener listener) {
        if (!TextUtils.isEmpty(requestToken)) {
            AccountLog.debug("ValidateTokenProxy", "vivo token is not empty ...");
            ValidateTokenPresenter presenter = new ValidateTokenPresenter();
            presenter.validate(pkgName, appId, requestToken, activity, listener);
            return presenter;
        } else if (AccountUtils.isAccountSupportedExtrasData()) {
            ThreadPoolExecutor executor = ThreadPools.executor;
            BaseCommand command = new ValidateTokenByAccount(pkgName, appId, activity, listener);
            command.start();
            return command;
        }
        ValidateTokenPresenter presenter = new ValidateTokenPresenter();
        AccountLog.debug("ValidateTokenPresenter", "------ validate token begin ---------");
        presenter.listener = listener;
        // With a null listener nothing is started, and the returned presenter stays idle.
        if (presenter.listener != null) {
            if (!AccountInfo2.getInstance().accountImpl.isLogin()) {
                // Code -4 is reported when no account is logged in.
                CallbackDispatcher.dispatch(-4,
                        "account is not login", presenter.listener, null);
            } else if (!AccountUtils.isVivoPhone()) {
                // Off isVivoPhone devices the stored token is validated, which needs the passport
                // interface. Without it, code 300 is reported.
                VLog.i("ValidateTokenPresenter", "this is not vivo phone");
                if (PassportInterfaceProxy.getInstance().isPassportInterfaceExist()) {
                    presenter.validate(pkgName, appId, AccountInfo2.getInstance().getvivoToken(), activity, listener);
                } else {
                    CallbackDispatcher.dispatch(300, "not support passportSdk", presenter.listener, null);
                }
            } else {
                OpenidAidlClient client = OpenidAidlClient.getInstance();
                AccountDataValidateListener dataListener = new AccountDataValidateListener(presenter, activity, pkgName, appId);
                AccountLog.debug("GetOpenidAidl", "getAccountData start:, inMainThread:true");
                // The shared OpenidAidlClient holds one data listener, so this replaces any
                // listener an earlier call set. It must be set before bindAccountInfoService so
                // that the result reaches this AccountDataValidateListener.
                client.dataListener = dataListener;
                AidlManager.getInstance().bindAccountInfoService();
                AccountLog.debug("GetOpenidAidl", "getAccountData end");
            }
        }
        return presenter;
    }
}
