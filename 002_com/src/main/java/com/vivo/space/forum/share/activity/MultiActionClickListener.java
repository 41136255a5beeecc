/*
 * Click listener shared by several screens, with type choosing the action for the stored target.
 * Type 0 runs AbsShareActivity.onActionClick, 1 opens the search route from a
 * SpecialDetailActivity, 2 calls QuestionFrequencyDialog.onAlwaysClicked, 3 opens a post from a
 * suggestion or question comment item and reports the click, and any other value finishes an
 * AvatarDetailActivity.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.forum.personpage.AvatarDetailActivity;
import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder;
import com.vivo.space.forum.widget.PostViewState;
import com.vivo.space.forum.widget.QuestionFrequencyDialog;

import java.util.HashMap;

import route.RouterHelper;
import app.stats.VivoDataReportUtils;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View p1) {
        switch (type){
            case 0:
                AbsShareActivity.onActionClick((AbsShareActivity) target);
                break;
            case 1: {
                SpecialDetailActivity activity = (SpecialDetailActivity) target;
                RouterHelper.getInstance();
                // The search source is passed as the int extra 4, and the activity serves as the
                // navigation context.
                RouterHelper.build("/search/search_activity").withInt("com.vivo.space.spkey.SEARCH_FROM", 4)
                        .navigation(activity);
                break;
            }
            case 2:
                QuestionFrequencyDialog.onAlwaysClicked((QuestionFrequencyDialog) target);
                break;
            case 3: {
                PostViewState state = (ForumSuggestAndQuestionViewHolder.CommentItem) target;
                String tid = state.getPost().getTid();
                // A null tid skips opening the detail page, but the report below is still sent,
                // with a null tid in the map.
                if (tid != null) {
                    ForumRouterHelper.openPostDetailDefault(tid);
                }
                HashMap map = new HashMap<>();
                map.put("tid", state.getPost().getTid());
                int threadType = state.getPost().getThreadType();
                // Only thread type 4 reports advice. Every other value, including 3, reports
                // question.
                map.put("content_type", threadType != 3 && threadType == 4 ? "advice" : "question");
                VivoDataReportUtils.reportTraceImmediateEvent(1, "009|017|01|077", map);
                break;
            }
            default:
                ((AvatarDetailActivity) target).finish();
               break;
        }
    }
}
