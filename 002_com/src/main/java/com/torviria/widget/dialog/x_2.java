package com.torviria.widget.dialog;

import android.app.Dialog;
import android.content.Context;

// A dialog builder under its minified name, for subclasses that fill the dialog in: H_2 creates it.
public class x_2 {
    private final Context context;
    private final int themeResId;

    public x_2(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    /** Creates the dialog (a theme of 0 or less takes the default). */
    public v_2 H_2() {
        return themeResId > 0 ? new v_2(context, themeResId) : new v_2(context);
    }

    /** Creates the dialog as a plain Dialog. */
    public Dialog c() {
        return H_2();
    }
}
