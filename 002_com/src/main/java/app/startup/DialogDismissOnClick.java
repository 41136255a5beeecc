/*
 * On a dialog button click, reports an analytics event and sets the builder's custom style to 0.
 * ForumShortcutOnDismiss reads that style when the dialog closes, so this click decides whether a
 * forum shortcut is added.
 */
package app.startup;

import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.report2.EventReporter;

public final class DialogDismissOnClick implements DialogInterface.OnClickListener {
    public final SpaceVDialogBuilder builder;

    /**
     * @param builder the SpaceVDialogBuilder whose custom style will be reset to 0
     */
    public DialogDismissOnClick(SpaceVDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EventReporter.report(1, "result", "1", "001|033|01|077");
        this.builder.setCustomStyle(0);
    }
}
