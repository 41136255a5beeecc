/*
 * When its dialog is dismissed, passes the stored dialog builder, RightTextViewHolder and Context
 * to RightTextViewHolder.onClearCacheConfirmed; the dismissed DialogInterface itself is not used.
 */
package com.vivo.space.service.settings.viewholder;

import android.content.Context;
import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class TextDialogDismissListener implements DialogInterface.OnDismissListener {
    public final RightTextViewHolder textHolder;
    public final Context context;
    public final SpaceVDialogBuilder dialogBuilder;

    /**
     * Takes the builder first, then the holder, then the context, which is the same order the
     * handler expects.
     */
    public TextDialogDismissListener(SpaceVDialogBuilder dialog, RightTextViewHolder holder, Context context) {
        this.dialogBuilder = dialog;
        this.textHolder = holder;
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RightTextViewHolder.onClearCacheConfirmed(this.dialogBuilder, this.textHolder, this.context);
    }
}
