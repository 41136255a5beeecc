/*
 * Main-thread half of the login pipeline, receiving the single Boolean that UserInfoSubscriber
 * emits. On true it adds experience, posts a forum-state event, syncs the live SDK, replays the
 * recorded action where allowed and reports the stat. On false it picks a cause from mAccountInfo
 * and, for foreground logins from an Activity, opens the account page or starts token
 * verification. Both onError and onComplete clear the recorded state and close the dialog.
 */
package account2;

import android.app.Activity;
import android.content.Context;

import com.vivo.space.lib.utils.LogUtils;
import experience.AddExpHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import model.LoginEventModel;
import org.greenrobot.eventbus.EventBus;

final class UserInfoObserver implements Observer {

    final AccountLoginHandler loginHelper;
    final Context context;

    UserInfoObserver(AccountLoginHandler loginHelper, Context context) {
        this.loginHelper = loginHelper;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.debug("AccountLogin", "dealWithUserInfo onSubscribe()");
    }

    @Override
    public void onNext(Object o) {
        // UserInfoSubscriber emits a Boolean, which is true once the account data has been saved.
        Boolean systemLogin = (Boolean) o;
        LogUtils.debug("AccountLogin", "dealWithUserInfo onNext()");
        if (systemLogin) {
            LogUtils.debug("AccountLogin", "dealWithUserInfo system login success, add vip exp");
            AddExpHelper.addExperience(context);
            LoginEventModel loginEvent = new LoginEventModel();
            loginEvent.setForumState();
            EventBus.getDefault().post(loginEvent);
            loginHelper.syncAccountToLiveSdk();
            // Replays the recorded call only for foreground logins that did not ask for no result.
            // The args array puts target, method name and argument at indexes 0 to 2, and a null
            // mMethodArgs makes executeAction2 look up the no-argument method.
            if (!loginHelper.mIsBgLogin && !loginHelper.noResult) {

                loginHelper.executeAction2(context, loginHelper.mTarget, loginHelper.mMethodName, loginHelper.mMethodArgs);
            }
            // The second argument is 1 for background logins and 0 otherwise; the failure branches
            // below pass 0, 1 and a distinct last value from 1 to 4.
            loginHelper.accountManager.reportStat(2, loginHelper.mIsBgLogin ? 1 : 0, 1, 0);
        } else {
            // Causes are checked in a fixed order: missing info, system account not logged in,
            // invalid token, then anything else.
            if (loginHelper.mAccountInfo == null) {
                LogUtils.error("AccountLogin", "dealWithUserInfo accountInfo is null");
                // mIsBgLogin：用户状态主动变更则显示登录过程提示；其他情况不进行弹窗提示
                if (!loginHelper.mIsBgLogin && context instanceof Activity) {
                    loginHelper.accountManager.openVivoAccount((Activity) context);
                }
                loginHelper.accountManager.reportStat(2, loginHelper.mIsBgLogin ? 1 : 0, 0, 1);
            } else if (!loginHelper.mAccountInfo.isSystemAccountLogin()) {
                LogUtils.error("AccountLogin", "dealWithUserInfo system account not login");
                if (!loginHelper.mIsBgLogin && context instanceof Activity) {
                    loginHelper.accountManager.openVivoAccount((Activity) context);
                }
                loginHelper.accountManager.reportStat(2, loginHelper.mIsBgLogin ? 1 : 0, 0, 2);
            } else if (!loginHelper.mAccountInfo.isTokenValid()) {
                LogUtils.error("AccountLogin", "dealWithUserInfo token invalid");
                if (!loginHelper.mIsBgLogin && context instanceof Activity) {
                    // An invalid token starts verification instead of opening the account page,
                    // and the verification result is only logged.
                    loginHelper.verifyToken3((Activity) context, false, new TokenVerifyLogger());
                }
                loginHelper.accountManager.reportStat(2, loginHelper.mIsBgLogin ? 1 : 0, 0, 3);
            } else {
                LogUtils.error("AccountLogin", "dealWithUserInfo system login other err");
                if (!loginHelper.mIsBgLogin && context instanceof Activity) {
                    loginHelper.accountManager.openVivoAccount((Activity) context);
                }
                loginHelper.accountManager.reportStat(2, loginHelper.mIsBgLogin ? 1 : 0, 0, 4);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.info("AccountLogin", "onError", e);
        // Only onComplete also unregisters the user-info request handle.
        loginHelper.clearState();
        loginHelper.dismissLoadingDialog2();
    }

    @Override
    public void onComplete() {
        LogUtils.info("AccountLogin", "onComplete()");

        loginHelper.clearState();
        loginHelper.dismissLoadingDialog2();
        loginHelper.accountManager.unregisterListener(loginHelper.getAccountUnregisterable());
    }
}
