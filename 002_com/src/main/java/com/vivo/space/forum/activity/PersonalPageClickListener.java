/*
 * Opens the group chat from the personal page on click, passing the flag fixed at construction;
 * the clicked view is ignored.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class PersonalPageClickListener implements View.OnClickListener {

    public final PersonalPageWithTabActivity activity;

    public final boolean flag;

    public PersonalPageClickListener(PersonalPageWithTabActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        PersonalPageWithTabActivity.openGroupChat(this.activity, this.flag);
    }
}
