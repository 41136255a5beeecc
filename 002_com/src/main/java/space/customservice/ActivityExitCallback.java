/*
 * A login callback that KeywordObserver registers on code 601. It finishes the activity when
 * verification fails, then removes the listener whose handle is stored in the observer's
 * KeywordSession.
 */
package space.customservice;

import android.app.Activity;

import account2.LoginHelper;
import account2.TokenVerifyListener;

/**
 * 当前页面退出回调
 *
 */
final class ActivityExitCallback implements TokenVerifyListener {
    final KeywordObserver observer;
    final Activity activity;

    ActivityExitCallback(KeywordObserver keywordObserver, Activity activity) {
        this.observer = keywordObserver;
        this.activity = activity;
    }

    @Override
    public final void onTokenVerified(int i, boolean isVerified) {
        if (!isVerified) {
            activity.finish();
        }
        // Removal runs after either outcome, verified or not.
        LoginHelper.getInstance().removeListener(KeywordSession.getUnregisterable(observer.model));
    }
}
