/*
 * Routes a click to one of several actions chosen by the action code, casting target to the type
 * that action needs. Codes 0 to 3 each pick a fixed target type. Any other code falls through to
 * the FloatBackView call.
 */
package com.torviria.widget.voperationdialog;

import android.view.View;

import com.vivo.space.live.LiveNoticeActivity;
import com.vivo.space.ui.gps.GPSDetectionActivity;
import com.vivo.space.ui.member.MemberFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * target must be an instance of the type the chosen action casts to, or onClick throws
     * ClassCastException.
     */
    public DialogClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        // Code 0 dismisses a VOperationDialog target.
        if (i == 0) {
            ((VOperationDialog) this.target).dismiss();
        } else if (i == 1) {
            LiveNoticeActivity.onPushButtonClick((LiveNoticeActivity) this.target);
        } else if (i == 2) {
            GPSDetectionActivity.requestPermissionAndStart((GPSDetectionActivity) this.target);
        } else if (i == 3) {
            MemberFragment.reloadMemberIndex((MemberFragment) this.target);
        } else {
            ui.FloatBackView.backToBaidu((ui.FloatBackView) this.target);
        }
    }
}
