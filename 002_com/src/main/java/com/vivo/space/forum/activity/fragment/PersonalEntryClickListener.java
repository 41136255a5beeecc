/*
 * Click listener for the personal entry. It reports a click event, then asks LoginHelper to run
 * the fragment's goToPersonal action.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import app.stats.VivoDataReportUtils;

import account2.LoginHelper;

public final class PersonalEntryClickListener implements View.OnClickListener {
    public final View view;
    public final ForumFragment fragment;

    public PersonalEntryClickListener(View view, ForumFragment forumFragment) {
        this.view = view;
        this.fragment = forumFragment;
    }

    @Override
    public final void onClick(View view) {
        VivoDataReportUtils.reportEvent(2, "001|029|01|077", null);
        // The context comes from the view given at construction, not from the view that was
        // clicked.
        LoginHelper.getInstance().runWithoutTag(this.view.getContext(), this.fragment, "goToPersonal", null);
    }
}
