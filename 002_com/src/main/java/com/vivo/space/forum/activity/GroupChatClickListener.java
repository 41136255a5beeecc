/*
 * Click listener for three screens, chosen by kind, with two stored objects whose types depend on
 * that kind. Kind 0 decides what a tap on a group chat row does: open its detail, ask to join
 * after login, or nothing. Kind 1 opens the album page for a friend image URL, using the second
 * object as the navigation context. Any other kind forwards a see-more tap on related posts to its
 * view binder.
 */
package com.vivo.space.forum.activity;

import android.content.Context;
import android.view.View;

import account2.LoginHelper;
import app.dimen.ForumLinkUtils;
import com.vivo.space.common.bean.MoreRelateContentDto;
import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean;
import com.vivo.space.forum.viewholder.PostDetailRelatePostItemSeeMoreViewBinder;

public final class GroupChatClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        Object noValue = null;
        switch (this.kind) {
            case 0:
                ForumNormalUserGroupChatActivity forumNormalUserGroupChatActivity = (ForumNormalUserGroupChatActivity) this.first;
                ForumPublicGroupChatListDataBean.GroupsBean.ListBean listBean2 = (ForumPublicGroupChatListDataBean.GroupsBean.ListBean) this.second;
                // The list owner opens the detail of any group. With a null bean every argument is
                // null, and the member count becomes the string "null", because String.valueOf
                // receives a null Object.
                if (forumNormalUserGroupChatActivity.isMe) {
                    ForumLinkUtils.openGroupChatDetail(forumNormalUserGroupChatActivity, listBean2 != null ? listBean2.getGroupId() : null, listBean2 != null ? listBean2.getIcon() : null, listBean2 != null ? listBean2.getName() : null, String.valueOf(listBean2 != null ? Integer.valueOf(listBean2.getMemberNum()) : noValue));
                    return;
                } else if (listBean2 != null && listBean2.isJoined()) {
                    ForumLinkUtils.openGroupChatDetail(forumNormalUserGroupChatActivity, listBean2.getGroupId(), listBean2.getIcon(), listBean2.getName(), String.valueOf(listBean2.getMemberNum()));
                    return;
                } else if ((listBean2 != null && listBean2.isJoinCheck() && !listBean2.isApplyStatus()) || (listBean2 != null && !listBean2.isJoinCheck())) {
                    // not joined yet: ask to join once logged in
                    LoginHelper.getInstance().runWithoutTag(forumNormalUserGroupChatActivity, forumNormalUserGroupChatActivity, "applyJoinGroupChat", listBean2 != null ? listBean2.getGroupId() : noValue);
                    return;
                } else {
                    return;
                }
            case 1:
                // The URL goes under the friend image key and the mode string cts is added before
                // navigating with second cast to Context, so first must be a String.
                androidx.constraintlayout.widget.a_2.a("/app/album_activity", "com.vivo.space.ikey.USER_ID", "").withString("com.vivo.space.ikey.FRIEND_IMG_URL", (String) this.first).withString("com.vivo.space.ikey.IMG_MODE", "cts").navigation((Context) this.second);
                return;
            default:
                PostDetailRelatePostItemSeeMoreViewBinder.onSeeMoreClick((PostDetailRelatePostItemSeeMoreViewBinder) this.first, (MoreRelateContentDto) this.second);
                return;
        }
    }

    public GroupChatClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
