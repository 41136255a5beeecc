package com.torviria.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/** The base of the library's dialogs: a platform dialog in the library's theme. */
public abstract class OriginDialog extends Dialog {
    protected OriginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
