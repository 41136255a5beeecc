package com.vivo.space.service.customservice;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 监听键盘事件
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final PeopleGuideDialog host;

    public DialogKeyListener(PeopleGuideDialog host) {
        this.host = host;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Every key event, not only back, goes to handleBackPress, and its result decides whether
        // the dialog consumes the event.
        return PeopleGuideDialog.handleBackPress(host);
    }
}
