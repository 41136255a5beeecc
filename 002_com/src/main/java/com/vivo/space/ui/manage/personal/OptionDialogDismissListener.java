package com.vivo.space.ui.manage.personal;

import android.content.DialogInterface;

/** The feedback notice of the personal centre's menu was closed: the next pick builds it anew. */
final class OptionDialogDismissListener implements DialogInterface.OnDismissListener {
    private final PersonalCenterActivity activity;

    OptionDialogDismissListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.optionDialog = null;
    }
}
