package com.vivo.space.component.forumauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evmerel.account.base.passport.activity.AccountBindPhoneActivity;
import com.vivo.space.lib.arouter.ForumAuthRouterService;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import route.RouterHelper;

/**
 * Checks, before a forum write, that the signed-in account is authorised on the forum (the forum
 * auth service, asked off the main thread) and has a bound phone. Then the screen's callback runs
 * with its request code; without a bound phone the phone binding screen opens for a result under
 * that code, and the screen goes on from its onActivityResult. One check is pending at a time.
 */
public final class ForumAuthHelper {
    private static final ForumAuthHelper INSTANCE = new ForumAuthHelper();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private AuthCallback callback;

    /** The screen behind a check: the account may write. */
    public interface AuthCallback {
        void onAuthPassed(int requestCode);
    }

    private ForumAuthHelper() {
    }

    public static ForumAuthHelper getInstance() {
        return INSTANCE;
    }

    public void checkAuth(final Activity activity, final AuthCallback callback, final int requestCode) {
        this.activity = activity;
        this.callback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean authorised = false;
                try {
                    ForumAuthRouterService service = (ForumAuthRouterService) RouterHelper.getService("/component/forum_auth");
                    authorised = service != null && Boolean.TRUE.equals(service.getAuthStatus());
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("ForumAuthHelper", "forum auth", e);
                }
                final boolean passed = authorised;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAuthChecked(activity, callback, requestCode, passed);
                    }
                });
            }
        }, "ForumAuthHelper").start();
    }

    private void onAuthChecked(Activity activity, AuthCallback callback, int requestCode, boolean authorised) {
        // A check whose screen was released (or replaced by a newer check) is dropped.
        if (this.callback != callback || this.activity != activity || activity.isFinishing() || !authorised) {
            return;
        }
        if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false)) {
            callback.onAuthPassed(requestCode);
        } else {
            activity.startActivityForResult(new Intent(activity, AccountBindPhoneActivity.class), requestCode);
        }
    }

    /** The asking screen is going away: its pending check is dropped. */
    public void release() {
        activity = null;
        callback = null;
    }
}
