package com.torviria.widget.dialog;

import android.content.Context;

// The dialog under another of its minified names, as other builders create it.
public class t_2 extends VDialog {
    public t_2(Context context) {
        super(context);
    }

    public t_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
