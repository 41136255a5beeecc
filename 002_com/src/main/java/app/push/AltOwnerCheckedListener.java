/*
 * Forwards each checked-state change of a compound button to setForumWelfareChecked on the
 * PushRecallDialogUtils given at construction.
 */
package app.push;

import android.widget.CompoundButton;

public final class AltOwnerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PushRecallDialogUtils owner;

    public AltOwnerCheckedListener(PushRecallDialogUtils owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PushRecallDialogUtils recallDialogUtils = this.owner;
        PushRecallDialogUtils.setForumWelfareChecked(recallDialogUtils, isChecked);
    }
}
