package com.vivo.space.ui.manage.customservice;

import android.view.View;

/**
 * The two rows of the exit dialog shown while a human session is connected. Each row's id is its
 * text resource: the first ends the session and leaves (exit type "1"), the second leaves the
 * screen and keeps the session (exit type "2"); the no-dialog path reports "3".
 */
final class ExitClickListener implements View.OnClickListener {
    private static final int ROW_END_SESSION = 2131558582;
    private static final int ROW_KEEP_SESSION = 2131558583;

    private final CustomServiceActivity activity;

    ExitClickListener(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ROW_END_SESSION) {
            CustomServiceActivity.reportExit("1");
            CtsMessageManager.getInstance().setExitFullWhenBack(true);
            activity.exitChatAndReset();
        } else if (v.getId() == ROW_KEEP_SESSION) {
            CustomServiceActivity.reportExit("2");
            activity.finishActivity();
        }
    }
}
