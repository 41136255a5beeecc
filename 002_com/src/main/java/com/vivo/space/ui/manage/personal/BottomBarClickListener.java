package com.vivo.space.ui.manage.personal;

import android.view.View;

/**
 * The messages screen's action bar, by the action its tag names: 244 marks every message read,
 * 241 loads the replies again.
 */
final class BottomBarClickListener implements View.OnClickListener {
    private final PersonalMessagesActivity activity;

    BottomBarClickListener(PersonalMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        if ((Integer) tag == 244) {
            activity.refreshReceivers();
        } else if ((Integer) tag == 241) {
            activity.onMenuAction(53);
        }
    }
}
