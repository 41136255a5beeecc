/*
 * Dialog click listener that forwards any click to the leave dialog builder's negative-click
 * handling.
 */
package fenlalin.adapter;

import android.content.DialogInterface;

import com.vivo.space.fenlalin.view.CheckingLeaveDialogBuilder;

public final class LeaveDialogClickListener implements DialogInterface.OnClickListener {
    public final CheckingLeaveDialogBuilder dialogBuilder;

    public LeaveDialogClickListener(CheckingLeaveDialogBuilder checkingLeaveDialogBuilder) {
        this.dialogBuilder = checkingLeaveDialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so whichever button this listener is attached to triggers
        // the negative-click path.
        CheckingLeaveDialogBuilder.fireNegativeClick(this.dialogBuilder);
    }
}
