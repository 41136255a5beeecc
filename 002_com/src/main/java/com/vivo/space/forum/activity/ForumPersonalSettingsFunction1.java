/*
 * Kotlin one-argument callback shared by two activities. Type 0 forwards a List to the session
 * list activity, and any other type forwards a private-settings bus object to the personal page
 * activity. Either way it returns the handler's result.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.ForumBaseActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ForumPersonalSettingsFunction1 implements Function1 {
    // Selects which callback this instance forwards to
    public final int type;
    public final ForumBaseActivity activity;

    public ForumPersonalSettingsFunction1(ForumBaseActivity forumBaseActivity, int i) {
        this.type = i;
        this.activity = forumBaseActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ForumSessionListActivity.onSessionListChanged((ForumSessionListActivity) this.activity, (List) obj);
            // Any nonzero type lands here, so the activity must be a PersonalPageWithTabActivity
            // and the argument a PrivateSetInfoBus, or the casts throw.
            default:
                return PersonalPageWithTabActivity.onPrivateSettingChanged((PersonalPageWithTabActivity) this.activity, (ForumPrivateSettingsActivity.PrivateSetInfoBus) obj);
        }
    }
}
