/*
 * Dialog button handler that invokes a Kotlin no-argument function on each click. It ignores the
 * dialog and the button index and discards the function's return value.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class RunnableClickListener implements DialogInterface.OnClickListener {
    public final Function0 action;

    public RunnableClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.invoke();
    }
}
