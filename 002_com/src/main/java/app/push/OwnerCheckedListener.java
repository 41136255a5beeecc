/*
 * Forwards each checked-state change of a compound button to setSystemChecked on the
 * PushRecallDialogUtils given at construction.
 */
package app.push;

import android.widget.CompoundButton;

public final class OwnerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PushRecallDialogUtils owner;

    public OwnerCheckedListener(PushRecallDialogUtils owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PushRecallDialogUtils recallDialogUtils = this.owner;
        PushRecallDialogUtils.setSystemChecked(recallDialogUtils, isChecked);
    }
}
