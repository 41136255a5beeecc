package com.torviria.widget.dialog;

import android.content.Context;

// The dialog under another of its minified names, as other builders create it.
public class v_2 extends VDialog {
    public v_2(Context context) {
        super(context);
    }

    public v_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
