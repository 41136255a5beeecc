/*
 * Long-click listener for the personal page that calls the activity's showLoadFailed and returns
 * its boolean, which Android reads as whether the long click was consumed.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class PersonalPageLongClickListener2 implements View.OnLongClickListener {

    public final PersonalPageWithTabActivity activity;

    public PersonalPageLongClickListener2(PersonalPageWithTabActivity personalPageWithTabActivity) {
        this.activity = personalPageWithTabActivity;
    }

    public final boolean onLongClick(View p1) {
        return PersonalPageWithTabActivity.showLoadFailed(this.activity);
    }
}
