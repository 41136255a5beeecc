package com.evmerel.account.base.passport;

import thread.HandlerUtils;

import com.evmerel.account.base.passport.activity.OauthManagerActivity;

/**
 * Starts the Google sign-in that follows a passed account verification on the OAuth manager
 * screen. The sign-in result comes back to the screen under request code 100.
 */
public final class OauthVerifyTaskFactory {

    /** Auth app type of Google, the one the switch list and GoogleOAuthHelper know. */
    private static final int TYPE_GOOGLE = 17;

    private OauthVerifyTaskFactory() {
    }

    /** Posts the sign-in to the main thread; the returned task can still be cancelled before it runs. */
    public static VerifyTask start(OauthManagerActivity activity) {
        VerifyTask task = new VerifyTask(activity);
        HandlerUtils.getMainHandler().post(task);
        return task;
    }

    public static final class VerifyTask implements Runnable {
        private final OauthManagerActivity activity;
        private boolean cancelled;

        VerifyTask(OauthManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (cancelled || activity.isFinishing() || activity.presenter == null) {
                return;
            }
            OauthManagerOverSeaPresenter presenter = activity.presenter;
            if (presenter.googleOAuthHelper == null) {
                GoogleOAuthHelper.Builder builder = new GoogleOAuthHelper.Builder(activity);
                builder.type = TYPE_GOOGLE;
                builder.activity = activity;
                presenter.googleOAuthHelper = new GoogleOAuthHelper(builder);
            }
            presenter.googleOAuthHelper.oauthClient.signIn(100);
        }

        /** A task not run yet is dropped; one already run leaves the open sign-in to its result. */
        public void cancel() {
            cancelled = true;
            HandlerUtils.getMainHandler().removeCallbacks(this);
        }
    }
}
