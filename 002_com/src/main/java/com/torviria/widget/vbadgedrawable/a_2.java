package com.torviria.widget.vbadgedrawable;

import android.content.Context;

// The badge under its minified name, as the badge utilities (i) create it.
public class a_2 extends VBadgeDrawable {
    protected a_2(Context context) {
        super(context);
    }

    static a_2 newBadge(Context context) {
        return new a_2(context);
    }
}
