/*
 * Builds and shows an AlertDialog whose message resource is both shown and dialed when the
 * positive button is tapped. The setters only store resource ids and the dismiss listener,
 * returning this so calls chain. build reads them all at once, and show calls build only when no
 * dialog exists yet.
 */
package com.vivo.space.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.dialog.CallUtil;

/**
 * The service phone dialog: title, message (the hotline number), a dial button that opens the
 * dialer with that number and a cancel button. Set up with the setters, then build and show.
 */
public class CallDialog {
    private final Context context;
    private int titleId;
    private int messageId;
    private int positiveButtonId;
    private int negativeButtonId;
    private DialogInterface.OnDismissListener dismissListener;
    private AlertDialog dialog;

    /** style: the plain dialog (0) is the only one. */
    public CallDialog(Context context, byte style) {
        this.context = context;
    }

    public final CallDialog setTitleId(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public final CallDialog setMessageId(int messageId) {
        this.messageId = messageId;
        return this;
    }

    public final CallDialog setPositiveButtonId(int positiveButtonId) {
        this.positiveButtonId = positiveButtonId;
        return this;
    }

    public final CallDialog setNegativeButtonId(int negativeButtonId) {
        this.negativeButtonId = negativeButtonId;
        return this;
    }

    public final CallDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public final void build() {
        // Resolved once here, so the click handler dials exactly the text the dialog shows.
        final String number = context.getString(messageId);
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(number)
                .setPositiveButton(positiveButtonId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        CallUtil.makeCall(context, number);
                    }
                })
                .setNegativeButton(negativeButtonId, null)
                .create();
        // Set after create, so the listener fires however the dialog closes, whether by dial,
        // cancel or back.
        dialog.setOnDismissListener(dismissListener);
    }

    public final void show() {
        // Only the first show builds; setters called after that reach the dialog only if build is
        // called again.
        if (dialog == null) {
            build();
        }
        dialog.show();
    }
}
