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
        // Only the back key's up event goes to handleBackPress, and its result decides whether
        // the dialog consumes the event.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        return PeopleGuideDialog.handleBackPress(host);
    }
}
