/*
 * A dialog button listener that passes its activity and the Function0 from the constructor to the
 * activity's password verification, whichever button was pressed.
 */
package com.vivo.space.forum.share.activity;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class PostDialogClickListener implements DialogInterface.OnClickListener {
    public final AbsSharePostActivity activity;
    public final Function0 callback;

    public PostDialogClickListener(AbsSharePostActivity activity, Function0 verifyCallback) {
        this.activity = activity;
        this.callback = verifyCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AbsSharePostActivity.verifyPasswordInfo(activity, callback);
    }
}
