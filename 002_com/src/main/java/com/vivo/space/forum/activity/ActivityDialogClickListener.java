/*
 * Dialog click handler whose type picks the action: type 0 unshields a user on
 * PersonalPageWithTabActivity, and any other type saves and finishes an AbsShareActivity. The
 * activity passed in must be the subclass that matches its type, because onClick casts it without
 * checking.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.share.activity.AbsShareActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ForumBaseActivity activity;

    public ActivityDialogClickListener(ForumBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            default:
                AbsShareActivity.saveAndFinish((AbsShareActivity) activity);
                return;
            case 0:
                PersonalPageWithTabActivity.unshieldUser((PersonalPageWithTabActivity) activity);
                return;
        }
    }
}
