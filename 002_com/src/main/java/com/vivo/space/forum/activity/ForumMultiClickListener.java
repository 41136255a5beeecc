/*
 * One click listener class serves five targets, with the action picked by kind. Kinds 0 and 1
 * finish their activities, 2 dismisses a comment dialog fragment and 3 forwards the click to a
 * layout. Any other kind reports the first boundary question of an AI answer item and then passes
 * that question to the item's listener.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.activity.fragment.CommentBaseFragment;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.service.customservice.aillm.AiLlmContentItem;

import app.exposure.ServiceReporter;

public final class ForumMultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ForumMultiClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int index = ForumNewImagePreViewActivity.DEFAULT_INDEX;
                ((ForumNewImagePreViewActivity) obj).finish();
                return;
            case 1:
                int flag = ForumSessionListActivity.DEFAULT_FLAG;
                ((ForumSessionListActivity) obj).finish();
                return;
            case 2:
                ((CommentBaseFragment) obj).dismissAllowingStateLoss();
                return;
            case 3:
                ((SpaceRelativeLayout) obj).performClick();
                return;
            default:
                AiLlmContentItem aiLlmContentItem = (AiLlmContentItem) obj;
                // When the item has no listener the click does nothing at all, and no report is
                // sent either.
                if (aiLlmContentItem.getGetItemClickListener() != null) {
                    ServiceReporter instance = ServiceReporter.getInstance();
                    String userQuery = aiLlmContentItem.getUserQuery();
                    // Only element 0 of the boundary question array is used, so the array must
                    // hold at least one entry or this line throws.
                    String str = aiLlmContentItem.getBoundaryQuestionArray()[0];
                    instance.getClass();
                    ServiceReporter.reportAiAnswerClick(userQuery, str);
                    // Action code 4 is passed as it stands, together with the same first question
                    // that was reported above.
                    aiLlmContentItem.getGetItemClickListener().onItemAction(4, aiLlmContentItem.getBoundaryQuestionArray()[0], false, null);
                    return;
                }
                return;
        }
    }
}
