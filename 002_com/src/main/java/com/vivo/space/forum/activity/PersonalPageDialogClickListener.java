/*
 * Dialog button listener that runs the personal page's follow action whatever button was pressed,
 * since the which-button value is not checked.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class PersonalPageDialogClickListener implements DialogInterface.OnClickListener {
    public final PersonalPageWithTabActivity activity;

    public PersonalPageDialogClickListener(PersonalPageWithTabActivity personalPageWithTabActivity) {
        this.activity = personalPageWithTabActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonalPageWithTabActivity.onFollowActionClick(this.activity);
    }
}
