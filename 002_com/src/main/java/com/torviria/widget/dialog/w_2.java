package com.torviria.widget.dialog;

import android.content.Context;
import android.widget.TextView;

// The message dialog's builder under its minified name: a message, then the dialog (G_2).
public class w_2 {
    private final Context context;
    private final int themeResId;
    private CharSequence message;
    private u_2 dialog;

    public w_2(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    /** The message. */
    public final w_2 Z(CharSequence message) {
        this.message = message;
        if (dialog != null) {
            dialog.setMessage(message);
        }
        return this;
    }

    /** Creates the dialog (a theme of -1 or 0 takes the default). */
    public u_2 G_2() {
        dialog = themeResId > 0 ? new u_2(context, themeResId) : new u_2(context);
        dialog.setMessage(message);
        return dialog;
    }

    /** The created dialog's message view, or null before G_2. */
    public final TextView e() {
        return dialog == null ? null : dialog.g();
    }
}
