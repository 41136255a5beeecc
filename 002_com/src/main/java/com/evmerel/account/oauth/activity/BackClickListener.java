package com.evmerel.account.oauth.activity;

import android.view.View;

/**
 * The header's back button: goes back as the back key does.
 */
final class BackClickListener implements View.OnClickListener {
    private final AuthorizeActivity activity;

    BackClickListener(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
