/*
 * Dialog button handler with an empty action: a click runs no work of its own.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class PersonalPageNoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = PersonalPageWithTabActivity.NO_TAB;
    }
}
