/*
 * Click listener that picks its action from the integer given at construction. In each case the
 * target is cast to the type that case expects, so the id and the target must be paired correctly
 * or onClick throws a ClassCastException. Cases 0 to 3 call into an activity or a dialog fragment.
 * Any other id treats the target as a zone entry, navigates to the new-zone route and reports a
 * trace event.
 */
package com.vivo.space.ewarranty.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.forum.activity.ForumSendPostSettingActivity;
import com.vivo.space.forum.db.ZoneListDto;
import com.vivo.space.live.fragment.LiveClaritySettingDialogFragment;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

import kotlin.Unit;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Object the selected case acts on; its runtime type must match the cast done by the case that
     * trackingId selects.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; every value outside 0 to 3 falls to the zone-navigation
     * default.
     */
    public final int trackingId;

    public ActionClickListener(Object target, int trackingId) {
        this.target = target;
        this.trackingId = trackingId;
    }

    @Override
    public void onClick(View view) {
        switch (trackingId) {
            case 0: {
                int serviceId = BranotroProtectDetailActivity.DEFAULT_SERVICE_ID;
                ((BranotroProtectDetailActivity) target).setTiTleBackToHome();
                break;
            }

            case 1: {
                int defaultValue = ForumImagePreViewActivity.DEFAULT_INDEX;
                ((ForumImagePreViewActivity) target).finish();
                break;
            }

            case 2: {
                int flag = ForumSendPostSettingActivity.DEFAULT_FLAG;
                // The result intent carries the activity's current six post-setting fields back to
                // whoever started it for a result.
                Intent intent = new Intent();
                ForumSendPostSettingActivity activity = (ForumSendPostSettingActivity) target;
                intent.putExtra("isOpen", activity.isOpen);
                intent.putExtra("allowDownload", activity.allowDownload);
                intent.putExtra("allowComment", activity.allowComment);
                intent.putExtra("scheduledReleaseTime", activity.scheduledReleaseTime);
                intent.putExtra("scheduledReleaseTimeText", activity.scheduledReleaseTimeText);
                intent.putExtra("containAiContent", activity.containAiContent);
                Unit unit = Unit.INSTANCE;
                // -1 is Activity.RESULT_OK; setResult must run before finish so the caller
                // receives these extras.
                activity.setResult(-1, intent);
                activity.finish();
                break;
            }

            case 3:
                LiveClaritySettingDialogFragment.setUhdClarity((LiveClaritySettingDialogFragment) target);
                break;

            default: {
                // Builds a route postcard for the new-zone page, attaches the zone's name and
                // forum id as string extras, then navigates.
                Postcard postcard = androidx.constraintlayout.core.a_2.a("/forum/newZone");
                ZoneListDto dto = (ZoneListDto) target;
                postcard.withString("com.vivo.space.ikey.BOARD_NAME", dto.getName())
                        .withString("forumId", dto.getForumId()).navigation();
                // A null forum id or name is replaced by an empty string, so the trace map never
                // holds null values.
                HashMap hashMap = new HashMap<>();
                String forumId = dto.getForumId();
                hashMap.put("forum_id", forumId == null ? "" : forumId);
                String name = dto.getName();
                hashMap.put("forum_name", name != null ? name : "");
                VivoDataReportUtils.reportTraceImmediateEvent(1, "248|002|01|077", hashMap);
                break;
            }
        }
    }
}
