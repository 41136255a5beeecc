/*
 * Drives a login for a caller that wants a method run once the user is signed in. The static entry
 * points set the loading-dialog flag and hand off to doLogin, which defers to executeAction2 in
 * LoginActionBase. If no app user is logged in, that calls back into executeLogin2, which either
 * opens the account client's login page or requests user info and passes it through
 * dealWithUserInfo to UserInfoSubscriber and UserInfoObserver. The same handler also registers
 * account and token listeners, verifies passwords and tokens, and refreshes its cached
 * AccountInfo2 through AccountInfoRefreshCallback, keeping listener handles in fields so the
 * callbacks can unregister them.
 */
package account2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account3.AccountInfo2;
import com.evmerel.account.base.OnPasswordInfoVerifyListener;
import com.evmerel.account.base.OnVivoTokenUpdateListener;
import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import app.anim.ProgressBarDialog;
import io.reactivex.Observable;
import mainthread.MainScheduler;
import ui.toast.ToastUtils;
import ioscheduler.IoScheduler;

/**
 * 完成登录获取参数
 */
final class AccountLoginHandler extends LoginActionBase {
    /**
     * Handle returned by requestUserInfo; released in onDestroy3 and in
     * UserInfoObserver.onComplete.
     */
    private UnRegisterble accountUnregisterable;
    /**
     * Handle from verifyToken2, read back by the token callback so it can unregister itself.
     */
    private UnRegisterble tokenUnregisterable;
    /**
     * Sub-source for the login page; it is cleared when executeLogin2 takes the not-logged-in
     * path.
     */
    private String loginSource;
    private OnPasswordInfoVerifyListener passwordVerifyListener;
    private ProgressBarDialog loadingDialog;
    /**
     * These two flags make syncAccountWhenLogin2 and syncAccountWhenTokenValid2 register their
     * listener at most once per handler; nothing resets them.
     */
    private boolean accountLoginRegistered;
    private boolean tokenListenerRegistered;

    protected AccountLoginHandler() {
        super();
        // Starts as a background login; doLogin clears it for caller-started logins, which allows
        // the dialog and the login page.
        mIsBgLogin = true;
        hasLoginResult = true;
        accountManager = AccountClient.getInstance();
        accountLoginRegistered = false;
        tokenListenerRegistered = false;
    }

    /**
     * Sets hasLoginResult so a foreground login shows the loading dialog, and passes true to
     * doLogin so the recorded method is replayed after login; args must hold the target and method
     * name that executeAction2 expects.
     */
    public static void doAction2(AccountLoginHandler handler, String source, Context context, Object[] args) {
        handler.hasLoginResult = true;
        LogUtils.debug("AccountLogin", "doAction() source=" + source);
        handler.doLogin(context, true, source, args);
    }

    /**
     * Like doAction2 but passes false to doLogin, so noResult ends up true and UserInfoObserver
     * does not replay the recorded method; the dialog flag is still set.
     */
    public static void doActionNoResult2(AccountLoginHandler handler, String source, Context context, Object[] args) {
        LogUtils.debug("AccountLogin", "doActionNoResult() source=" + source);
        handler.hasLoginResult = true;
        handler.doLogin(context, false, source, args);
    }

    /**
     * The no-source variants clear hasLoginResult, so no loading dialog is shown, and
     * executeLogin2 falls back to the loginCommon sub-source.
     */
    public static void doActionNoResultDefault(AccountLoginHandler handler, Context context, Object[] args) {
        LogUtils.debug("AccountLogin", "doActionNoResult() source=null");
        handler.hasLoginResult = false;
        handler.doLogin(context, false, null, args);
    }

    public static void doActionDefault(AccountLoginHandler handler, Context context, Object[] args) {
        LogUtils.debug("AccountLogin", "doAction() source=null");
        handler.hasLoginResult = false;
        handler.doLogin(context, true, null, args);
    }

    /**
     * The hasLoginResult parameter shadows the field: the field controls the dialog, and the
     * parameter controls noResult.
     */
    private void doLogin(Context context, boolean hasLoginResult, String source, Object... args) {
        LogUtils.debug("AccountLogin", "doLogin source = " + source + " doResult = " + hasLoginResult);
        mIsBgLogin = false;
        loginSource = source;
        if (hasLoginResult) {
            this.executeAction2(context, args);
        } else {
            LogUtils.debug("Login", "executeActionNoResult()");
            executeAction2(context, args);
            // Must follow executeAction2, which resets noResult to false at its start;
            // UserInfoSubscriber and UserInfoObserver read the flag afterwards.
            noResult = true;
        }
    }

    /**
     * 执行登录
     */
    @Override
    protected void executeLogin2(Context context) {
        // Example: a null or empty loginSource gives loginCommon, while any non-empty source is
        // passed through unchanged.
        String loginSubSource = !TextUtils.isEmpty(loginSource) ? loginSource : "loginCommon";
        LogUtils.info("AccountLogin", "executeLogin(Context) loginSubSource=" + loginSubSource + ",mIsBgLogin=" + mIsBgLogin);
        AccountClient accountManager = this.accountManager;
        // When the account client reports no login, only a foreground call from an Activity opens
        // the login page; a background login just returns.
        if (!accountManager.isLoggedIn()) {
            if (!mIsBgLogin && context instanceof Activity) {
                accountManager.jumpAccountLogin2((Activity) context, loginSubSource);
            }
            // Cleared so a later default login does not reuse this sub-source.
            loginSource = null;
            return;
        }
        // The dialog appears only for foreground logins started through doAction2 or
        // doActionNoResult2; dismissLoadingDialog2 closes it when the pipeline ends.
        if (!mIsBgLogin && hasLoginResult) {
            loadingDialog = new ProgressBarDialog(context);
            loadingDialog.show(context.getString(R.string.space_lib_login_in));
        }

        LogUtils.debug("AccountLogin", "getAccountInfo directly");
        // The handle is kept so the request can be unregistered. The result, which may be null, is
        // stored in mAccountInfo before dealWithUserInfo runs, because the subscriber and observer
        // read it from there.
        accountUnregisterable = accountManager.requestUserInfo(new UserInfoCallback() {
            @Override
            public void onUserInfoResult(@Nullable AccountInfo2 accountInfo) {
                mAccountInfo = accountInfo;
                dealWithUserInfo(context);
            }
        });

    }

    /**
     * 处理获取用户信息
     *
     * @param context 上下文
     */
    private void dealWithUserInfo(final Context context) {
        LogUtils.info("AccountLogin", "dealWithUserInfo() mNoResult=" + noResult);
        // UserInfoSubscriber saves the data on the IO scheduler and emits one Boolean;
        // UserInfoObserver handles that Boolean on the main thread.
        Observable.create(new UserInfoSubscriber(this, context))
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new UserInfoObserver(this, context));
    }

    protected UnRegisterble getAccountUnregisterable() {
        return accountUnregisterable;
    }

    protected UnRegisterble getTokenUnregisterable() {
        return tokenUnregisterable;
    }

    protected OnPasswordInfoVerifyListener getPasswordVerifyListener() {
        return passwordVerifyListener;
    }

    void dismissLoadingDialog2() {
        // loadingDialog stays null for background logins and for logins without the dialog flag,
        // so it is checked before dismissing.
        ProgressBarDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Releases the user-info request handle; the token and password listeners are unregistered by
     * their own callbacks.
     */
    protected void onDestroy3() {
        LogUtils.debug("AccountLogin", "onDestroy()");
        if (accountManager != null) {
            accountManager.unregisterListener(accountUnregisterable);
        }
    }

    protected void syncAccountWhenLogin2() {
        LogUtils.debug("AccountLogin", "syncAccountWhenLogin() mAccountLoginRegistered=" + accountLoginRegistered);
        if (!accountLoginRegistered) {
            accountLoginRegistered = true;
            AccountSyncListener listener = new AccountSyncListener() {
                @Override
                public void onAccountStateChanged(int result) {
                    // A retry happens only for result -1 while the account client is logged in,
                    // and executeLogin2() itself returns early if the app user is already logged
                    // in.
                    if (result != -1) {
                        return;
                    }
                    if (accountManager.isLoggedIn()) {
                        executeLogin2();
                    }
                }
            };
            accountManager.listenAccountUpdate2(listener);
        }
    }

    protected OnVivoTokenUpdateListener syncAccountWhenTokenValid2() {
        LogUtils.debug("AccountLogin", "syncAccountWhenTokenValid() mAccountTokenRegistered=" + tokenListenerRegistered);
        if (!tokenListenerRegistered) {
            tokenListenerRegistered = true;
            // Returns the listener on the first call and null on every later call, so callers must
            // keep the first result.
            return accountManager.listenTokenUpdate2(new TokenUpdateCallback(this));
        }
        return null;
    }

    protected void syncSystemAccountAllInfoCache2() {
        LogUtils.debug("AccountLogin", "syncSystemAccountAllInfoCache()");
        String accountOpenId = accountManager.getOpenId();
        final String openId = UserInfoManager.getInstance().getOpenId();
        // Example: with the app logged in as openId A, a client openId of A refreshes the cache,
        // while B or an empty value leaves it alone; with no app login the cache is always
        // refreshed.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            if (!TextUtils.isEmpty(accountOpenId) && accountOpenId.equals(openId)) {
                refreshAccountInfo2(BaseApplication.getInstance(), null);
            }
        } else {
            refreshAccountInfo2(BaseApplication.getInstance(), null);
        }
    }

    protected OnPasswordInfoVerifyListener verifyPassword(@NonNull final ForumBaseActivity activity, @Nullable final PasswordVerifyListener listener) {
        PasswordVerifyCallback callback = new PasswordVerifyCallback(this, activity, listener);
        // Stored so PasswordVerifyCallback can unregister it once the result arrives.
        passwordVerifyListener = accountManager.verifyPassword2(activity, callback);
        return passwordVerifyListener;
    }

    protected UnRegisterble verifyToken3(@Nullable final Activity activity, boolean sync, final TokenVerifyListener listener) {
        // Verifies the token saved by UserInfoManager, which may be empty.
        String token = UserInfoManager.getInstance().getToken();
        LogUtils.debug("AccountLogin", "verifyToken() tk empty=" + TextUtils.isEmpty(token));
        TokenVerifyListener tokenVerifyListener = new TokenVerifyListener() {

            @Override
            public void onTokenVerified(int resultCode, boolean isSuccess) {
                LogUtils.debug("AccountLogin", "verifyToken() valid=" + isSuccess + ",code=" + resultCode);
                // Unregisters through the field that was set when verifyToken2 returned.
                accountManager.unregisterListener(getTokenUnregisterable());
                // The device check selects one of two policies: the first branch never logs out on
                // failure, while the second logs the user out of both the account client and
                // UserInfoManager.
                if (AppInfoUtils.isVivoPhone()) {
                    if (isSuccess) {
                        // Code 201 on success refreshes the cached account info first, handing the
                        // listener and code to a ResultDispatcher used as the refresh callback;
                        // the early return also skips the 20004 toast.
                        if (resultCode == 201) {
                            ResultDispatcher dispatcher = new ResultDispatcher(listener, resultCode);
                            refreshAccountInfo2(activity, dispatcher);
                            return;
                        }
                        if (listener != null) {
                            listener.onTokenVerified(resultCode, true);
                        }
                    } else if (listener != null) {
                        // token 校验失败
                        listener.onTokenVerified(resultCode, false);
                    }
                    // Checked after the listener has been notified, so the toast follows the
                    // result on both success and failure.
                    if (resultCode == 20004) {
                        ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_token_time_limit, 1).show();
                    }

                } else {
                    LogUtils.debug("AccountLogin", "not acme phone");
                    if (isSuccess) {
                        if (listener != null) {
                            listener.onTokenVerified(resultCode, true);
                        }
                        if (resultCode == 20004) {
                            ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_token_time_limit, 1).show();
                        }
                    } else {
                        // Failure logs out of the account client and the app's user store, shows
                        // the re-login tip, and only then reports false to the listener.
                        accountManager.logoutAccount();
                        UserInfoManager.getInstance().logOut2(30);
                        ToastUtils.makeToastFromResource(BaseApplication.getInstance(), R.string.space_lib_login_account_relogin_tip, 1).show();

                        if (listener != null) {
                            listener.onTokenVerified(resultCode, false);
                        }
                    }
                }
            }
        };
        // The field is assigned after verifyToken2 returns, and the callback reads it through
        // getTokenUnregisterable.
        tokenUnregisterable = accountManager.verifyToken2(activity, token, sync, tokenVerifyListener);
        return tokenUnregisterable;
    }

    void refreshAccountInfo2(Context context, final RefreshCallback callback) {
        LogUtils.debug("AccountLogin", "refreshAccountInfo()");
        // Completion is signalled only through the callback, which may be null.
        AccountInfoRefreshCallback refreshCallback = new AccountInfoRefreshCallback(this, context, callback);
        accountManager.getAccountInfoCache2(refreshCallback);
    }

    interface RefreshCallback {
        void onRefresh();
    }

    /**
     * What the account client's token listener calls back into: the handler whose cache it syncs.
     */
    static final class TokenUpdateCallback {
        final AccountLoginHandler owner;

        TokenUpdateCallback(AccountLoginHandler owner) {
            this.owner = owner;
        }
    }
}
