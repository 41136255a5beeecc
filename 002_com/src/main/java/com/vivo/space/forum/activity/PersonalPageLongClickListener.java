/*
 * Long-click listener that copies the personal page nickname and returns the handler's result,
 * which tells Android whether the long click was consumed.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class PersonalPageLongClickListener implements View.OnLongClickListener {
    public final PersonalPageWithTabActivity activity;

    public PersonalPageLongClickListener(PersonalPageWithTabActivity personalPageWithTabActivity) {
        this.activity = personalPageWithTabActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return PersonalPageWithTabActivity.copyNickName(this.activity);
    }
}
