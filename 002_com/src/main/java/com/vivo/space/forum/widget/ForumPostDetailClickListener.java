/*
 * Click handler with two uses chosen by kind. Kind 0 reports a click on a recommended user. Any
 * other kind treats data as an AppealEntity and view as a ForumPostDetailCheckStatusLayout, and
 * hands the click to the layout's Context, which must implement the matching span listener
 * interface. If the Context does not implement it, or no appeal case matches, the click is
 * ignored.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.UserRecommendServerBean;
import com.vivo.space.forum.layout.ForumPostDetailCheckStatusLayout;
import com.vivo.space.forum.normalentity.AppealEntity;

public final class ForumPostDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object data;
    public final Object view;

    public ForumPostDetailClickListener(int kind, Object data, Object view) {
        this.kind = kind;
        this.data = data;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ForumPersonalViewHolder.Companion.reportUserClick((UserRecommendServerBean.DataBean.ListBean) this.data, (ForumPersonalViewHolder) this.view);
                return;
            default:
            {
                AppealEntity appeal = (AppealEntity) this.data;
                ForumPostDetailServerBean.DataBean.AppealDtoBean bean = appeal.getAppealDto();
                View statusLayout = (ForumPostDetailCheckStatusLayout) this.view;
                PostDetailAppealClickSpan.OnAppealSpanClickListener appealListener;
                PostDetailClickSpan.OnSpanClickListener clickListener;
                // Taken when the appeal DTO exists with status 1 or 2; the DTO is fetched again
                // for the second test. The listener gets the entity's own appeal status, not the
                // DTO's, and this case wins over the handled case below.
                if (bean != null && bean.getAppealStatus() == 1 || ((bean = appeal.getAppealDto()) != null && bean.getAppealStatus() == 2)) {
                    Context context = statusLayout.getContext();
                    appealListener = context instanceof PostDetailAppealClickSpan.OnAppealSpanClickListener
                            ? (PostDetailAppealClickSpan.OnAppealSpanClickListener) context : null;
                    if (appealListener != null) {
                        appealListener.onAppealClick(appeal.getAppealStatus());
                    }
                    return;
                }
                // Reached only when the DTO is missing or has another status; e.g. DTO status 0,
                // appeal id 2 and handled calls onSpanClick.
                if (appeal.getAppealId() == 2 && appeal.isHandled()) {
                    Context context = statusLayout.getContext();
                    clickListener = context instanceof PostDetailClickSpan.OnSpanClickListener
                            ? (PostDetailClickSpan.OnSpanClickListener) context : null;
                    if (clickListener != null) {
                        clickListener.onSpanClick(appeal.getAppealStatus());
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
