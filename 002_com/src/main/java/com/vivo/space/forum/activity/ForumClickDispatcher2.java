/*
 * Shared click listener whose constructor type selects one of six actions on the stored target.
 * They are saving a chosen personal background, requesting the shield-user data, the
 * special-detail title back action, the question dialog's often choice, or closing a live coupon
 * dialog, and any other type runs a GPS page's not-helpful handler.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.forum.widget.QuestionFrequencyDialog;
import com.vivo.space.live.fragment.LiveLandSpaceCouponDialogFragment;
import com.vivo.space.ui.gps.GPSDetectionActivity;
import app.ui.FastClickUtils;

public final class ForumClickDispatcher2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ForumClickDispatcher2(Object obj, int i10) {
        this.type = i10;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        // Each case casts the target to its own class, so type and target must be paired; a
        // mismatch throws ClassCastException.
        switch (this.type) {
            case 0:
                ForumPersonBgChosenActivity.saveSelectedBg((ForumPersonBgChosenActivity) obj);
                break;
            case 1:
                ForumShieldUserActivity.requestData((ForumShieldUserActivity) obj);
                break;
            case 2:
                ((SpecialDetailActivity) obj).onBackPressedForTitle();
                break;
            case 3:
                QuestionFrequencyDialog.onOftenClicked((QuestionFrequencyDialog) obj);
                break;
            case 4:
                // When FastClickUtils reports a click within 600 ms the dismiss is skipped, so
                // rapid repeat taps do not reach dismiss.
                if (!FastClickUtils.isFastClickWithin(600L)) {
                    ((LiveLandSpaceCouponDialogFragment) obj).dismiss();
                }
                break;
            default:
                GPSDetectionActivity.onHelpfulNoClick((GPSDetectionActivity) obj);
                break;
        }
    }
}
