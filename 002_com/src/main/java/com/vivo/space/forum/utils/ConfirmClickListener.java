/*
 * DialogInterface click listener that ignores the dialog and the button index and runs the stored
 * Function0 on every click; ForumDialogs.createCancelTopDialog uses it for its confirm button.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final Function0 callback;

    public ConfirmClickListener(Function0 function) {
        this.callback = function;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.callback.invoke();
    }

}
