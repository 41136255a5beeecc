/*
 * Runs on the IO scheduler as the first half of the pipeline started by dealWithUserInfo. When the
 * handler's mAccountInfo is present with a valid token, it saves it with saveDBUser2, binds the
 * push alias and emits true; otherwise it emits false. It completes after that single emission,
 * which lets UserInfoObserver clean up in onComplete.
 */
package account2;

import android.content.Context;

import com.vivo.space.lib.arouter.ForumAuthRouterService;
import com.vivo.space.lib.utils.LogUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import push.PushUtils;
import route.RouterHelper;

final class UserInfoSubscriber implements ObservableOnSubscribe<Boolean> {

    final AccountLoginHandler loginHelper;
    final Context context;

    UserInfoSubscriber(AccountLoginHandler loginHelper, Context context) {
        this.loginHelper = loginHelper;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        LogUtils.debug("AccountLogin", "dealWithUserInfo subscribe()");
        if (loginHelper.mAccountInfo != null && loginHelper.mAccountInfo.isTokenValid()) {
            // 保存成功数据
            loginHelper.saveDBUser2();
            String openId = loginHelper.mAccountInfo.getToken();
            PushUtils.bindPushAlias2(context, openId, "dealWithUserInfo");
            // For no-result logins, asks the forum auth service, if the router returns one, to
            // fetch the auth status.
            if (loginHelper.noResult) {
                ForumAuthRouterService forumAuthRouterService =
                        (ForumAuthRouterService) RouterHelper.getService("/component/forum_auth");
                if (null != forumAuthRouterService) {
                    forumAuthRouterService.getAuthStatus();
                }
            }
            emitter.onNext(true);
        } else {
            emitter.onNext(false);
        }

        emitter.onComplete();
    }
}
