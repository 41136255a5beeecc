/*
 * Click listener shared by the report reason and zone detail screens. The type picks the screen,
 * and the data object captured at construction is passed along with the activity: a bottom sheet
 * dialog for type 0, and a zone content bean otherwise.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import app.anim.SpaceBottomSheetDialog;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.entity.ForumZoneDto;
import com.vivo.space.forum.zone.NewZoneDetailActivity;

public final class ForumReportZoneClickListener implements View.OnClickListener {
    // Selects which callback this instance forwards to
    public final int type;
    public final ForumBaseActivity activity;
    public final Object data;

    public ForumReportZoneClickListener(ForumBaseActivity forumBaseActivity, Object obj, int i) {
        this.type = i;
        this.activity = forumBaseActivity;
        this.data = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ForumReportReasonActivity.onBottomSheetItemClick((ForumReportReasonActivity) this.activity, (SpaceBottomSheetDialog) this.data);
                break;
            // Any nonzero type needs a NewZoneDetailActivity and a ForumZoneContentBean. Only the
            // casts check this, and only at click time.
            default:
                NewZoneDetailActivity.onZoneContentClick((NewZoneDetailActivity) this.activity, (ForumZoneDto.ForumZoneContentBean) this.data);
                break;
        }
    }
}
