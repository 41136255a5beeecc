/*
 * Runs a stored callback when a dialog button is pressed, ignoring which dialog and which button
 * fired.
 */
package com.vivo.space.forum.share.fragment;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogCallbackListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Function0 callback;

    public DialogCallbackListener(final int i, final Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 tolerates a null callback and then does nothing; any other kind invokes it
        // directly, so a null callback there throws NullPointerException.
        switch (kind) {
            case 0:
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            default:
                callback.invoke();
                return;
        }
    }
}
