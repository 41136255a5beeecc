/*
 * Dialog click listener that ignores every click, giving a button a non-null listener with no
 * action.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    EmptyClickListener(){}

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
