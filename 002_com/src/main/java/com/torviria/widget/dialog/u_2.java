package com.torviria.widget.dialog;

import android.content.Context;

// The dialog under its minified name, as the dialog builders create it.
public class u_2 extends VDialog {
    public u_2(Context context) {
        super(context);
    }

    public u_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
