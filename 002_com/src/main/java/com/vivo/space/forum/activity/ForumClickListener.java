/*
 * View click handler that dispatches on type to one of several targets. The types cover opening a
 * forum session and reporting the tap, forwarding a click to a layout, handling back in share and
 * forum title bars, and acting on an AI welcome question. Any unknown type dismisses the push
 * recall dialog. The target object must match the type, because each branch casts it without
 * checking.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import app.exposure.ServiceReporter;
import app.push.PushRecallDialogUtils;
import app.stats.VivoDataReportUtils;

import com.vivo.space.forum.db.Session;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.special.ForumSpecialListActivity;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.service.customservice.aillm.AiLlmWelcomeItem;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;

import java.util.HashMap;

public final class ForumClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ForumClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (type) {
            default:
                ((PushRecallDialogUtils) target).dismissOutPushDialog();
                return;
            case 0:
                Session session = (Session) target;
                // The session detail route gets the full user info when the session has it, and
                // otherwise only the other party's openId. A trace event with an empty parameter
                // map is sent afterwards.
                if (session.getUserInfo() != null) {
                    androidx.constraintlayout.core.a_2.a("/forum/sessionDetail").withParcelable("otherUserInfo", session.getUserInfo()).navigation();
                } else {
                    androidx.constraintlayout.core.a_2.a("/forum/sessionDetail").withString("openId", session.getOtherOpenId()).navigation();
                }
                HashMap<String, String> mapTmp = new HashMap<String, String>();
                VivoDataReportUtils.reportTraceImmediateEvent(1, "219|001|01|077", mapTmp);
                return;
            case 1:
                ((SpaceRelativeLayout) target).performClick();
                return;
            case 2:
                AbsShareActivity.handleTitleBackClick((AbsShareActivity) target);
                return;
            case 3:
                int i = ForumSpecialListActivity.START_INDEX;
                ((com.vivo.space.forum.ForumBaseActivity) target).onBackPressedForTitle();
                return;
            case 4:
                // Type 4 treats the target as an AiLlmWelcomeItem. When a listener is set, it
                // receives action 4 with the item's serve question. The exposure report is sent
                // even when no listener is set.
                CtsDataItem ctsDataItem = (CtsDataItem) target;
                AiLlmWelcomeItem aiLlmWelcomeItem = (AiLlmWelcomeItem) ctsDataItem;
                if (aiLlmWelcomeItem.getGetItemClickListener() != null) {
                    ctsDataItem.getGetItemClickListener().onItemAction(4, ((AiLlmWelcomeItem) ctsDataItem).getServeQuestion(), false, null);
                }
                ServiceReporter.getInstance().reportAiLlmWelcomeCtsItemEC(aiLlmWelcomeItem.getServeQuestion());
        }
    }
}
