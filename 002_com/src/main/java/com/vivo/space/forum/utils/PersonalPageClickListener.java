/*
 * Dialog button handler that stores a name, a ForumNickNameSelectDialogController, the personal
 * page activity and a select listener. On a click it forwards all four to the static
 * mergeNickName. The dialog and button index are ignored, so every button wired to it runs the
 * same merge.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import com.vivo.space.forum.activity.PersonalPageWithTabActivity;

public final class PersonalPageClickListener implements DialogInterface.OnClickListener {
    public final String name;
    public final ForumNickNameSelectDialogController helper;
    public final PersonalPageWithTabActivity activity;
    public final ForumNickNameSelectDialogController.NickNameSelectListener callback;

    public PersonalPageClickListener(
            String name, ForumNickNameSelectDialogController helper, PersonalPageWithTabActivity activity,
            ForumNickNameSelectDialogController.NickNameSelectListener callback) {
        this.name = name;
        this.helper = helper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ForumNickNameSelectDialogController.mergeNickName(name, helper, activity, callback);
    }
}
