/*
 * A click listener holding two targets whose classes depend on type. Type 0 opens a recommended
 * zone by its forum id and reports the click with "1". Type 1 reports an author name click. Any
 * other type sets portrait and opens the commenter's personal page from a live official comment.
 * Both targets are cast without checks, so each type must be built with the pair it expects.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.entity.ForumZoneListBean;
import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.vivo.space.forum.normalentity.PostAuthorEntity;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.live.data.LiveOfficialCommentListBean;
import com.vivo.space.live.entity.LiveCommentServerBean;

public final class ZoneNavigationClickListener implements View.OnClickListener {
    public final Object target2;
    public final Object target;
    public final int type;

    public ZoneNavigationClickListener(int i, Object object, Object object2) {
        type = i;
        target = object;
        target2 = object2;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        switch (type) {
            case 0:
                ForumZoneListBean.ForumRecommendDataBean recommendDataBean = (ForumZoneListBean.ForumRecommendDataBean) target;
                // getNativeForumBaseVo is dereferenced without a null check.
                String forumId = recommendDataBean.getNativeForumBaseVo().getForumId();
                // The forum id is passed under "forumId" to the object returned for
                // "/forum/newZone", and navigation() is called there without a context.
                androidx.constraintlayout.core.a_2.a("/forum/newZone").withString("forumId", forumId).navigation();
                ZoneFragment.reportRecommendClick((ZoneFragment) target2, "1");
                return;
            case 1:
                AbstractAuthorLayout.reportNameClick((AbstractAuthorLayout) target, (PostAuthorEntity) target2);
                return;
            default:
                context = (Context) target;
                // A null context skips the orientation change but is still passed to navigation
                // below.
                if (context != null) {
                    ForumExtend.setPortraitOrientation(context);
                }
                LiveOfficialCommentListBean commentListBean2 = (LiveOfficialCommentListBean) target2;
                LiveCommentServerBean comment = commentListBean2.getComment();
                // Navigation happens only when the comment and its open id are both non-null;
                // otherwise the click only sets orientation.
                if (comment != null && comment.getOpenId() != null) {
                    String openId = commentListBean2.getComment().getOpenId();
                    String key = "otherOpenId";
                    androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString(key, openId).navigation(context);
                }
                return;
        }
    }
}
