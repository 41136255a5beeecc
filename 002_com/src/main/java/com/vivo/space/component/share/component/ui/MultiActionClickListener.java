/*
 * Click listener that runs one of five actions chosen by caseIndex, casting target for each
 * action. Index 4 and above, and negatives, open a web page built from a stored entrance URL,
 * using the video overlay's context.
 */
package com.vivo.space.component.share.component.ui;

import android.text.TextUtils;
import android.view.View;

import com.vivo.space.forum.share.activity.ShareVideoActivity;
import com.vivo.space.live.fragment.GetPrizeInfoFragment;
import com.vivo.space.live.view.AppointmentDialog;
import com.vivo.space.ui.vpick.showpost.VideoOverlayView;

import app.vcard.VcardPreferences;
import app.vcard.SpaceVcardUtils;

/**
 * 单击响应视图容器
 * 按caseIndex分发点击事件
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final Object target;

    public MultiActionClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0:
                ((ShareWebPosterDialog) target).cancel();
                return;
            case 1:
                int i = ShareVideoActivity.DEFAULT_CODE;
                ((ShareVideoActivity) target).onBackPressed();
                return;
            case 2:
                GetPrizeInfoFragment.requestFirstPrize((GetPrizeInfoFragment) target);
                return;
            case 3:
                ((AppointmentDialog) target).dismiss();
                return;
            default:
                // When the stored entrance URL is null or empty, the click does nothing.
                final String entranceUrl = VcardPreferences.getInstance().getEntranceUrl();
                if (!TextUtils.isEmpty(entranceUrl)) {
                    // The URL extra is the entrance URL after buildVcardUrl with a fixed second
                    // argument. Navigation starts from the overlay view's context, so target must
                    // be a VideoOverlayView here.
                    androidx.constraintlayout.core.a_2.a("/app/web_activity")
                            .withString("com.vivo.space.ikey.WEB_URL",
                                    SpaceVcardUtils.getInstance().buildVcardUrl(entranceUrl, "2"))
                            .navigation(((VideoOverlayView) target).getContext());
                }
        }
    }
}
