/*
 * Keeps the state of one deferred login action and the steps that login handlers share.
 * executeAction2 records a target object, a method name and an optional argument. It then calls
 * that method by reflection when UserInfoManager reports a login, or otherwise hands off to the
 * subclass's executeLogin2; UserInfoObserver later calls executeAction2 again with the recorded
 * fields to complete the action. saveDBUser2 turns mAccountInfo into a stored UserInfo with
 * cookies, and clearState wipes the recorded action once it has run or the pipeline ends.
 */
package account2;

import android.app.Activity;
import android.content.Context;

import account3.AccountInfo2;
import app.account.AccountManager2;
import app.init.ConfigBootstrap;
import app.lifecycle.ActivityStack;
import app.lifecycle.KillSelfHelper;
import app.util7.StringUtils2;
import com.vivo.live.baselibrary.account.AccountInfo;
import com.vivo.space.component.login.data.UserInfo;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

abstract class LoginActionBase {

    protected AccountClient accountManager;
    /**
     * True when the caller asked for no follow-up; executeAction2 resets it, and while it is set
     * UserInfoObserver skips the replay.
     */
    protected boolean noResult;
    /**
     * Weak, so a pending login does not keep an Activity alive; executeLogin2() falls back to the
     * top Activity once it has been cleared.
     */
    protected WeakReference<Context> contextRef;

    /**
     * The call recorded by executeAction2 and replayed by UserInfoObserver; cleared by clearState.
     */
    protected Object mTarget;
    protected String mMethodName;
    protected Object mMethodArgs;
    protected AccountInfo2 mAccountInfo;

    /**
     * True for logins the user did not start; such logins never open the login page, the loading
     * dialog or the account page, and never replay the action.
     */
    protected boolean mIsBgLogin;

    /**
     * Set by the AccountLoginHandler entry points; decides whether a foreground login shows the
     * loading dialog.
     */
    protected boolean hasLoginResult;

    public LoginActionBase() {
    }

    /**
     * 得到userinfo后 再同步到livesdk
     */
    protected static void syncAccountToLiveSdk() {
        LogUtils.verbose("Login", "login Success to set AccountInto fo LiveSdk ");
        AccountInfo info = new AccountInfo();
        // Reads from UserInfoManager, so it reflects the new account only after saveDBUser2 has
        // stored it, which is the order every caller here uses.
        info.setOpenId(UserInfoManager.getInstance().getOpenId());
        info.setToken(UserInfoManager.getInstance().getToken());
        ConfigBootstrap.getInstance().getClass();
        AccountManager2.getInstance().setAccountInfo(info);
        LiveDataBus.getInstance().with("com.vivo.space.live_account_login_state").postValue("0");
    }

    /**
     * 清除存储数据
     */
    protected void clearState() {
        mTarget = null;
        mMethodName = null;
        mMethodArgs = null;
        if (null != contextRef) {
            contextRef.clear();
        }
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_LANDING SYNCHRONIZATION", false);
        KillSelfHelper.getInstance().scheduleKill();
    }

    /**
     * 执行任务
     *
     * @param context 上下文
     * @param args    参数
     */
    protected void executeAction2(Context context, Object... args) {
        // Expects at least two elements: args[0] is the target and args[1] is its method name as a
        // String; args[2] is an optional single argument, and anything after it is ignored.
        Object target = args[0];
        String methodName = (String) args[1];
        LogUtils.debug("Login", "executeAction() method=" + methodName);
        // Reset here, which is why AccountLoginHandler.doLogin sets noResult only after this call
        // returns.
        noResult = false;
        Object methodParams = null;
        if (args.length > 2) {
            methodParams = args[2];
            LogUtils.info("Login", "doAction args len is larger than 3");
        }
        // Recorded before the login check so that a deferred login can replay the same call.
        contextRef = new WeakReference<>(context);
        mTarget = target;
        mMethodName = methodName;
        mMethodArgs = methodParams;
        if (UserInfoManager.getInstance().isLoggedIn()) {
            LogUtils.debug("Login", "executeAction() user is login");
            try {
                Class<?> methodParamsType = null;
                // The argument's runtime class is passed as the parameter type, so an Integer
                // argument looks up name(Integer); a null argument selects the no-argument method.
                if (methodParams != null) {
                    methodParamsType = methodParams.getClass();
                }
                if (methodParamsType == null) {
                    Class[] params = new Class[0];
                    Method method = ReflectionUtils.findMethod(target.getClass(), methodName, params);
                    method.invoke(target);
                } else {
                    Class[] params = new Class[]{methodParamsType};
                    Method method = ReflectionUtils.findMethod(target.getClass(), methodName, params);
                    method.invoke(target, methodParams);
                }
            } catch (Exception e) {
                LogUtils.error("Login", "executeMethod other error:" + target, e);
            }
            clearState();
        } else {
            LogUtils.debug("Login", "executeAction() user not login");
            Activity activity = null;
            // Without an Activity no login is started, and the recorded call stays in place.
            if (context != null && context instanceof Activity) {
                activity = (Activity) context;
            }

            if (activity != null) {
                executeLogin2(activity);
            } else {
                LogUtils.error("Login", "activity is null");
            }
        }
    }

    /**
     * 账号状态变更后重新执行登录，没有上下文时取最近的 Activity
     */
    protected void executeLogin2() {
        LogUtils.debug("Login", "executeLogin()");
        if (UserInfoManager.getInstance().isLoggedIn()) {
            LogUtils.debug("Login", "login return due to has login");
            return;
        }
        try {
            // When the weak context is gone, the login turns into a background one bound to the
            // top Activity, so no login page or dialog is shown.
            if (contextRef == null || contextRef.get() == null) {
                LogUtils.debug("Login", "mContext is null");
                mIsBgLogin = true;
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    contextRef = new WeakReference<>(activity);
                }
            }
        } catch (Exception e) {
            LogUtils.debug("Login", "mContext is null && getLastActivity failed", e);
        }
        // If no Activity could be found, nothing is started.
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                executeLogin2(context);
            }
        }
    }

    /**
     * 执行登录
     *
     * @param activity 上下文
     */
    protected abstract void executeLogin2(Context activity);

    /**
     * 登录结果存储
     */
    protected void saveDBUser2() {
        LogUtils.debug("Login", "saveDBUser()");
        // Nothing is stored unless the info carries credentials.
        if (mAccountInfo != null && mAccountInfo.hasCredentials()) {
            UserInfo userInfo = new UserInfo();
            // The openId comes from getToken and the token from getTk; the phone number further
            // down comes from getOpenId.
            userInfo.setOpenId(mAccountInfo.getToken());
            userInfo.setToken(mAccountInfo.getTk());
            // Plain cookie string: three name=value pairs joined by ';', the first carrying
            // getToken and the other two carrying getTk.
            StringBuffer webCooikes = new StringBuffer().append("vivo_account_cookie_iqoo_openid=").append(mAccountInfo.getToken())
                    .append(";vivo_account_cookie_iqoo_checksum=").append(mAccountInfo.getTk())
                    .append(";vivo_account_cookie_iqoo_vivotoken=").append(mAccountInfo.getTk());

            // The same pairs with URL-encoded values; if encoding throws, the plain string is used
            // for both cookie fields.
            StringBuffer cookies = new StringBuffer();
            try {
                cookies.append("vivo_account_cookie_iqoo_openid");
                cookies.append("=");
                cookies.append(StringUtils2.urlEncode(mAccountInfo.getToken()));
                cookies.append(";");
                cookies.append("vivo_account_cookie_iqoo_checksum");
                cookies.append("=");
                cookies.append(StringUtils2.urlEncode(mAccountInfo.getTk()));
                cookies.append(";");
                cookies.append("vivo_account_cookie_iqoo_vivotoken");
                cookies.append("=");
                cookies.append(StringUtils2.urlEncode(mAccountInfo.getTk()));
            } catch (Exception e) {
                LogUtils.error("Login", "saveDBUser ex=", e);
                cookies = webCooikes;
            }
            userInfo.setCookie(cookies.toString());
            userInfo.setWebCooikes(webCooikes.toString());
            userInfo.setToken(mAccountInfo.getTk());
            UserInfoManager.getInstance().saveUserInfo2(userInfo);
            UserInfoManager.getInstance().setAccountCheckSum(mAccountInfo.getTk());
            UserInfoManager.getInstance().setVivoId(mAccountInfo.getVivoId());
            UserInfoManager.getInstance().setPhoneNum(mAccountInfo.getOpenId());
            UserInfoManager.getInstance().setMaskPhoneNum(mAccountInfo.getPhoneNumMask());
            UserInfoManager.getInstance().setSysAccountEmail(mAccountInfo.getEmailMask());
            UserInfoManager.getInstance().setUserAvatar(mAccountInfo.getSmallAvatar());
            UserInfoManager.getInstance().setUsername(mAccountInfo.getNickName());
            LogUtils.debug("Login", "ExchangeOk userInfo cookies ");
        }
    }
}
