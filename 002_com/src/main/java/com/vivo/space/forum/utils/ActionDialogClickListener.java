/*
 * Wraps a Kotlin no-argument function as a dialog button listener; every click runs it, whichever
 * button and dialog fired the event.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final Function0 action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.action.invoke();
    }

    public ActionDialogClickListener(Function0 function0) {
        this.action = function0;
    }
}
