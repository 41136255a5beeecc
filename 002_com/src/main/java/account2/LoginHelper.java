package account2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.OnAccountsChangeListener;
import com.evmerel.account.base.OnPasswordInfoVerifyListener;
import com.evmerel.account.base.OnVivoTokenUpdateListener;
import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.activity.ForumResultCallback;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.AgreementDialogUtil;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import account3.AccountInfo2;
import push.PushUtils;
import route.RouterHelper;

import java.lang.ref.Reference;

public final class LoginHelper {
    /**
     * The process-wide AccountClient; every SDK call here (login page, listeners, logout, openid)
     * goes through it.
     */
    private AccountClient accountManager;
    /**
     * The login handler owned by this helper; it keeps the pending target and method, the weak
     * context, the noResult flag and mAccountInfo between the login start and resumePendingLogin.
     */
    private AccountLoginHandler loginController;
    /**
     * Lazily created on the first getInstance call, so the AccountClient lookup and the handler
     * construction happen then rather than at class load.
     */
    private static ResettableLazy<LoginHelper> instanceHolder = new ResettableLazy<LoginHelper>() {
        @Override
        protected LoginHelper create() {
            return new LoginHelper();
        }
    };

    private LoginHelper() {
        this.accountManager = AccountClient.getInstance();
        this.loginController = new AccountLoginHandler();
    }

    public static LoginHelper getInstance() {
        return instanceHolder.get();
    }

    /**
     * Checks only the local store (a non-empty saved openid), not the account SDK; isAccountReady
     * is the SDK-side check.
     */
    public static boolean isLoggedIn() {
        return UserInfoManager.getInstance().isLoggedIn();
    }

    // The login calls under the names the screens use. Each checks the login first, starting it
    // when needed, and then invokes the named method on the target with the given arguments.

    public final boolean isLogin() {
        return isLoggedIn();
    }

    public final String getOpenId() {
        return UserInfoManager.getInstance().getOpenId();
    }

    public final void checkLoginAndInvoke(Context context, Object... args) {
        runWithoutTag(context, args);
    }

    public final void checkLoginAndRun(Context context, Object... args) {
        runWithoutTag(context, args);
    }

    public final void loginAndInvoke(Context context, Object... args) {
        runWithoutTag(context, args);
    }

    public final void invokeAfterLogin(Context context, Object... args) {
        runWithoutTag(context, args);
    }

    public final void checkLogin(Context context, Object... args) {
        runWithoutTag(context, args);
    }

    public final void requestLogin(Context context, Object... args) {
        runWithoutTag(context, args);
    }

    public final void login(Context context, Object target, String methodName, Object... methodArgs) {
        // Builds [target, methodName, ...methodArgs]; for example two method arguments give a
        // four-slot array with the target at 0 and the method name at 1, which runWithoutTag
        // passes on unchanged.
        Object[] args = new Object[methodArgs.length + 2];
        args[0] = target;
        args[1] = methodName;
        System.arraycopy(methodArgs, 0, args, 2, methodArgs.length);
        runWithoutTag(context, args);
    }

    /**
     * Three arguments: the target and its method. Four: the login source tag first.
     */
    public final void startLogin(Context context, Object... args) {
        // Only an exact three-element call whose first element is a String is treated as tagged,
        // e.g. ("forum", target, "onLogin") becomes tag "forum" plus (target, "onLogin"); any
        // other shape, including four elements, goes untagged with all elements kept.
        if (args.length == 3 && args[0] instanceof String) {
            runWithTag(context, (String) args[0], args[1], args[2]);
        } else {
            runWithoutTag(context, args);
        }
    }

    /**
     * Opens the account login page; subSource names where it was asked for.
     */
    public final void login(Context context, String subSource) {
        jumpAccountLogin3(context, subSource);
    }

    public final void jumpAccountLogin(Context context, String subSource) {
        jumpAccountLogin3(context, subSource);
    }

    public final void unregister(UnRegisterble unRegisterble) {
        removeListener(unRegisterble);
    }

    public final void unregisterLoginCallback(UnRegisterble unRegisterble) {
        removeListener(unRegisterble);
    }

    public final UnRegisterble checkToken(@Nullable Activity context, boolean autoLogin, TokenVerifyListener listener) {
        return registerLoginCallback(context, autoLogin, listener);
    }

    public final OnPasswordInfoVerifyListener verifyPassword(@NonNull ForumBaseActivity context, @Nullable PasswordVerifyListener passwordListener) {
        return createPasswordVerifier(context, passwordListener);
    }

    public final void removePasswordVerifyListener(OnPasswordInfoVerifyListener listener) {
        this.accountManager.unregisterPasswordVerifyListener(listener);
    }

    /**
     * Forgets the action stored to run after login.
     */
    public final void clearPendingAction() {
        this.loginController.clearState();
    }

    public final void addPasswordVerifyListener(OnPasswordInfoVerifyListener onPasswordInfoVerifyListener) {
        BBKAccountManager.getInstance().registeOnPasswordInfoVerifyListener(onPasswordInfoVerifyListener);
    }

    public final void addTokenUpdateListener(OnVivoTokenUpdateListener onVivoTokenUpdateListener) {
        BBKAccountManager.getInstance().registerVivoTokenUpdateListener(onVivoTokenUpdateListener);
    }

    public final void removeListener(UnRegisterble unRegisterble) {
        AccountClient.unregisterListener(unRegisterble);
    }

    public final OnPasswordInfoVerifyListener createPasswordVerifier(@NonNull ForumBaseActivity context, @Nullable PasswordVerifyListener passwordListener) {
        AccountLoginHandler accountLogin = this.loginController;
        return accountLogin.verifyPassword(context, passwordListener);
    }

    public final UnRegisterble registerLoginCallback(@Nullable Activity context, boolean autoLogin, TokenVerifyListener listener) {
        AccountLoginHandler accountLogin = this.loginController;
        return accountLogin.verifyToken3(context, autoLogin, listener);
    }

    public final void cancelLogin() {
        this.accountManager.initAccountSdk();
    }

    public final void loginInBackground2(Context context) {
        LogUtils.debug("LoginHelper", "bgLogin()");
        AccountLoginHandler accountLogin = this.loginController;

        LogUtils.debug("AccountLogin", "loginInBackground()");
        // Three cases: locally logged in but the SDK is not, so the local data is dropped with
        // source 11; both logged in, so the push alias is rebound to the stored openid; otherwise
        // a login is started and flagged as a background one.
        if (UserInfoManager.getInstance().isLoggedIn() && !accountLogin.accountManager.isLoggedIn()) {
            UserInfoManager.getInstance().logOut2(11);
        } else if (UserInfoManager.getInstance().isLoggedIn()) {
            PushUtils.bindPushAlias2(context, UserInfoManager.getInstance().getOpenId(), "loginInBackground");
        } else {
            accountLogin.mIsBgLogin = true;
            accountLogin.executeLogin2(context);
        }
    }

    public final boolean isLoginNeeded() {
        // True only when the SDK holds an account but the local store has no openid yet, i.e. a
        // silent sync would suffice.
        return isAccountReady() && !isLoggedIn();
    }

    /**
     * The run* methods differ only in the task class and whether a tag is passed; each builds the
     * task around the shared handler and gives it, with the tag and arguments, to
     * AgreementDialogUtil.showPrivacyDialog.
     */
    public final void runWithTag(Context context, String tag, Object... args) {
        AccountLoginHandler accountLogin = this.loginController;

        ActionTask task = new ActionTask(accountLogin, tag, context, args);
        AgreementDialogUtil.showPrivacyDialog(context, tag, args, task);
    }

    public final void runWithoutTag(Context context, Object... args) {
        AccountLoginHandler accountLogin = this.loginController;

        ActionTask task = new ActionTask(accountLogin, null, context, args);
        AgreementDialogUtil.showPrivacyDialog(context, null, args, task);
    }

    public final void runWithCallback(Context context, Object... args) {
        AccountLoginHandler accountLogin = this.loginController;

        DefaultActionTask task = new DefaultActionTask(accountLogin, context, args);
        AgreementDialogUtil.showPrivacyDialog(context, null, args, task);
    }

    public final void runTagged(Context context, String tag, Object... objArr) {
        AccountLoginHandler accountLogin = this.loginController;

        NoResultActionTask task = new NoResultActionTask(accountLogin, tag, context, objArr);
        AgreementDialogUtil.showPrivacyDialog(context, tag, objArr, task);
    }

    public final void runUntagged(Context context, Object... args) {
        AccountLoginHandler accountLogin = this.loginController;

        NoResultActionTask task = new NoResultActionTask(accountLogin, null, context, args);
        AgreementDialogUtil.showPrivacyDialog(context, null, args, task);
    }

    public final void runGlobal(Context context, Object... args) {
        AccountLoginHandler accountLogin = this.loginController;

        DefaultNoResultActionTask task = new DefaultNoResultActionTask(accountLogin, context, args);
        AgreementDialogUtil.showPrivacyDialog(context, null, args, task);
    }

    public final void resumePendingLogin() {
        LoginActionBase processResultSafe = this.loginController;
        // With noResult set the stored action is discarded without running.
        if (processResultSafe.noResult) {
            processResultSafe.clearState();
            LogUtils.debug("AccountLogin", "doResult noResult " + processResultSafe.noResult);
            return;
        }
        // The context is held through a Reference, so it may already be cleared; a null context or
        // target skips the replay.
        Reference _clientWeak = processResultSafe.contextRef;
        Context context = null;
        if (_clientWeak != null) {
            context = (Context) _clientWeak.get();
        }
        Context c = context;
        if (c != null && processResultSafe.mTarget != null) {
            LoginActionBase safe = processResultSafe;
            // The stored method runs only if the SDK reports a login, so a cancelled login leaves
            // the action unrun.
            if (safe.accountManager.isLoggedIn()) {
                processResultSafe.executeAction2(c, processResultSafe.mTarget, processResultSafe.mMethodName,
                        processResultSafe.mMethodArgs);
            }
        }
        // State is cleared on every path, so a stored action runs at most once.
        processResultSafe.clearState();
    }

    public final void registerForumListener(ForumResultCallback forumResultCallback) {
        this.accountManager.requestUserInfo(forumResultCallback);
    }

    public final boolean isAccountReady() {
        return this.accountManager.isLoggedIn();
    }

    /**
     * The account centre: the account app's on the maker's phones, on other phones the passport's
     * page (ThirdPhoneAccountCenterActivity, its route as the settings' account row sends it).
     */
    public final void clearAccountActivity(Activity activity) {
        if (AppInfoUtils.isVivoPhone()) {
            AccountClient.jumpPersonalCenter(activity);
        } else {
            RouterHelper.build("/app/third/phone/account_activity").navigation(activity);
        }
    }

    public final void startAccountPage(Activity activity) {
        this.accountManager.openVivoAccount(activity);
    }

    /**
     * Switching accounts happens in the account app, so its page is opened.
     */
    public final void switchAccount(Activity activity) {
        startAccountPage(activity);
    }

    /**
     * The user's profile is the account app's personal center.
     */
    public final void openPersonalProfile(Activity activity) {
        clearAccountActivity(activity);
    }

    /**
     * A local logout asked for by the user (source 0).
     */
    public final void logout() {
        UserInfoManager.getInstance().logout();
    }

    public final void jumpAccountLogin3(Context context, String subSource) {
        // An empty or null subSource becomes "loginCommon", e.g. jumpAccountLogin3(ctx, "") logs
        // source= and loginSubSource=loginCommon.
        String str = !TextUtils.isEmpty(subSource) ? subSource : "loginCommon";
        LogUtils.debug("LoginHelper", "jumpAccountLogin() source=" + subSource + ",loginSubSource=" + str);
        // In browse style no login page is opened at all, only logged.
        if (LibPreferences.getInstance().isBrowseStyleEnabled()) {
            LogUtils.info("LoginHelper", "no jumpAccountLogin in ExtremeSimpleStyle");
        } else if (context != null && (context instanceof Activity)) {
            this.accountManager.jumpAccountLogin2((Activity) context, str);
        }
    }

    public final OnAccountsChangeListener addAccountsChangeListener(AccountSyncListener accountSyncHandle) {
        AccountClient accountManager = this.accountManager;
        return accountManager.listenAccountUpdate2(accountSyncHandle);
    }

    public final void refreshLoginState() {
        // The handler is assigned in the constructor, so this guard only matters if that
        // assignment is changed.
        if (this.loginController != null) {
            this.loginController.onDestroy3();
        }
    }

    public final void clearAccountData() {
        this.accountManager.logoutAccount();
    }

    /**
     * Called from UserInfoManager.clearUserInfo during logout, so the handler's cached credentials
     * are blanked together with the stored ones.
     */
    public final void clearAccountInfo() {
        AccountLoginHandler accountLogin = this.loginController;
        AccountInfo2 accountInfo = accountLogin.mAccountInfo;
        // Without cached info there is nothing to blank; the fields are set to empty strings
        // rather than the object being dropped.
        if (accountInfo != null) {
            accountInfo.setToken("");
            accountLogin.mAccountInfo.setTk("");
            accountLogin.mAccountInfo.setVivoId("");
        }
    }

    public final void resetLoginState() {
        AccountLoginHandler loginController = this.loginController;
        loginController.syncAccountWhenLogin2();
    }

    public final OnVivoTokenUpdateListener getTokenUpdateListener() {
        AccountLoginHandler loginController = this.loginController;
        return loginController.syncAccountWhenTokenValid2();
    }

    public final void resetLogin() {
        AccountLoginHandler loginController = this.loginController;
        loginController.syncSystemAccountAllInfoCache2();
    }

    public final void syncSystemAccountInfo() {
        AccountLoginHandler loginController = this.loginController;

        LogUtils.debug("AccountLogin", "syncSystemAccountBaseInfoCache()");
        AccountClient accountClient = loginController.accountManager;
        String systemOpenId = accountClient.getOpenId();
        String localOpenId = UserInfoManager.getInstance().getOpenId();
        // only sync when logged out locally or when both sides refer to the same account
        if (!UserInfoManager.getInstance().isLoggedIn() || (!TextUtils.isEmpty(systemOpenId) && systemOpenId.equals(localOpenId))) {
            accountClient.getAccountInfoCache2(new SystemAccountInfoCallback(loginController));
        }
    }

    public final void removeAccountsChangeListener(OnAccountsChangeListener onAccountsChangeListener) {
        this.accountManager.unregisterAccountsChangeListener(onAccountsChangeListener);
    }
}
