/*
 * One click listener shared by several unrelated screens, where the type fixed at construction
 * picks the action and how the stored object is cast. Type 0 closes a shield-user activity, 1
 * passes a question-frequency dialog to its onLessClicked handler, 2 dismisses a live rule dialog
 * fragment, and any other value runs a GPS detection page's helpful-yes handler.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.widget.QuestionFrequencyDialog;
import com.vivo.space.live.fragment.LiveLandScapeActivityRuleDialogFragment;
import com.vivo.space.ui.gps.GPSDetectionActivity;

public final class ForumActionClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object data;

    public ForumActionClickDispatcher(Object obj, int i10) {
        this.type = i10;
        this.data = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.type;
        Object obj = this.data;
        // The object must match the type or the cast throws ClassCastException; an unknown type
        // falls into the default branch instead of being ignored.
        switch (i10) {
            case 0:
                int i11 = ForumShieldUserActivity.DEFAULT_FLAG;
                ((ForumShieldUserActivity) obj).finish();
                break;
            case 1:
                QuestionFrequencyDialog.onLessClicked((QuestionFrequencyDialog) obj);
                break;
            case 2:
                ((LiveLandScapeActivityRuleDialogFragment) obj).dismiss();
                break;
            default:
                GPSDetectionActivity.onHelpfulYesClick((GPSDetectionActivity) obj);
                break;
        }
    }
}
