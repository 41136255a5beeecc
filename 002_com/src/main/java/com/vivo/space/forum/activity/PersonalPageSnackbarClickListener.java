/*
 * Click handler that passes its stored flag, personal page activity and snackbar to the activity's
 * snackbar action handler, without using the clicked view.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class PersonalPageSnackbarClickListener implements View.OnClickListener {
    public final boolean flag;
    public final PersonalPageWithTabActivity activity;
    /**
     * Captured at construction so the handler acts on the snackbar that showed this action.
     */
    public final Snackbar snackbar;

    public PersonalPageSnackbarClickListener(boolean flag, PersonalPageWithTabActivity activity, Snackbar snackbar) {
        this.flag = flag;
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        Snackbar snackbar = this.snackbar;
        PersonalPageWithTabActivity.onSnackbarActionClick(flag, activity, snackbar);
    }
}
