package com.vivo.space.ui.manage;

import android.view.View;

import com.vivo.space.core.utils.login.LoginManager;

/**
 * The header's write button of the blog list: the user signs in first (request code 37); the
 * screen's onLoginResult then opens the write screen.
 */
final class WriteBlogClickListener implements View.OnClickListener {
    private final BlogsActivity activity;

    WriteBlogClickListener(BlogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().login(activity, activity, 37);
    }
}
