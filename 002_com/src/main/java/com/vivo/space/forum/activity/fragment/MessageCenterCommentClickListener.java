/*
 * Click handler for one comment in the message-center list. It checks the comment's flags in a
 * fixed order, shows a toast and stops at the first one that blocks opening. When all checks pass,
 * it reports the click and opens either a web link or the thread detail.
 */
package com.vivo.space.forum.activity.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumCommentListServerBean;
import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;

import java.util.Collection;
import java.util.HashMap;

import kotlin.text.Regex;

public final class MessageCenterCommentClickListener implements View.OnClickListener {
    private final ForumCommentListServerBean.DataBean.ListBean bean;
    private final ForumMessageCenterCommentListFragment fragment;

    public MessageCenterCommentClickListener(ForumCommentListServerBean.DataBean.ListBean listBean, ForumMessageCenterCommentListFragment forumMessageCenterCommentListFragment) {
        this.bean = listBean;
        this.fragment = forumMessageCenterCommentListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ForumCommentListServerBean.DataBean.ListBean listBean = this.bean;
        // An allowComment value of 0 blocks the jump before any other status is looked at.
        if (listBean.getAllowComment() == 0) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_comment_closed_not_allow_jump));
        } else if (listBean.getRefDetectStatus() == 2 || listBean.getRefDelStatus() == 1) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_delete_content_click));
        } else {
            String commentPlainText = ForumExtend.getCommentPlainText(listBean);
            boolean statusNormal = false;

            int refContentAllowed = 1;
            // A comment without text is judged by its first image instead. With no images it goes
            // on to the checks below.
            if (TextUtils.isEmpty(commentPlainText)) {
                Collection imageDtos = listBean.getImageDtos();

                boolean noImages;
                if (imageDtos != null && !imageDtos.isEmpty()){
                    noImages = false;
                }else {
                    noImages = true;
                }
                Collection imageDtos2 = listBean.getImageDtos();
                boolean firstImagePassed;
                if (imageDtos2 != null && !imageDtos2.isEmpty() && listBean.getImageDtos().get(0).getAntispamStatus() == 1){
                    firstImagePassed = true;
                }else {
                    firstImagePassed = false;
                }
                // When the first image has not passed (antispam status not 1), status 2 shows the
                // deleted toast and status 3 shows the error toast. Any other status returns
                // without a toast.
                if (!noImages && !firstImagePassed) {
                    int antispamStatus = listBean.getImageDtos().get(0).getAntispamStatus();
                    if (antispamStatus != 2) {
                        if (antispamStatus != 3) {
                            return;
                        } else {
                            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_error_content_click));
                            return;
                        }
                    }
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_delete_content_click));
                    return;
                }
            }
            // The comment counts as normal only when both it and its referenced item have delete
            // status 0 and detect status 1.
            if (listBean.getRefDelStatus() == 0 && listBean.getDelStatus() == 0 && listBean.getRefDetectStatus() == 1 && listBean.getDetectStatus() == 1) {
                statusNormal = true;
            }
            // A visible status of 1 stops the click even for a normal comment, because this check
            // runs before the normal-status test.
            if (listBean.getVisibleStatus() != null) {
                Integer visibleStatus = listBean.getVisibleStatus();
                if (visibleStatus != null && visibleStatus.intValue() == 1) {
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_comment_message_center_visible_click));
                    return;
                }
            }
            // Newlines are replaced with spaces before the empty test, so only an empty reference
            // string counts as blank; "\n" becomes " " and is not blank.
            boolean isBlank = TextUtils.isEmpty(new Regex("\\n").replace(listBean.getRefContent(), " "));
            if (isBlank) {
                // A blank reference with images is allowed only if its first image passed antispam
                // (status 1). A blank reference with no images stays allowed.
                Collection refImageDtos = listBean.getRefImageDtos();
                if (refImageDtos != null && !refImageDtos.isEmpty()) {
                    Collection refImageDtos2 = listBean.getRefImageDtos();
                    if (refImageDtos2 == null || refImageDtos2.isEmpty() || listBean.getRefImageDtos().get(0).getAntispamStatus() != 1){
                        refContentAllowed = 0;
                    }
                }
            }
            ForumMessageCenterCommentListFragment forumMessageCenterCommentListFragment = fragment;
            // Both the normal status and the reference check must pass to open anything.
            if (statusNormal && refContentAllowed != 0) {
                HashMap hashMap = new HashMap();
                // The reported side is "receive" on the comment page and "send" otherwise.
                hashMap.put("receive_send", forumMessageCenterCommentListFragment.isCommentPage() ? "receive" : "send");
                VivoDataReportUtils.reportTraceImmediateEvent(1, "168|002|01|077", hashMap);
                Integer linkType = listBean.getLinkType();
                // A link type of 1 with a non-empty URL opens the web page. A missing URL falls
                // through to the thread detail.
                if (linkType != null && linkType.intValue() == 1) {
                    String linkUrl = listBean.getLinkUrl();
                    if (linkUrl != null && linkUrl.length() != 0) {
                        androidx.constraintlayout.core.a_2.a("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", listBean.getLinkUrl()).navigation();
                        return;
                    }
                }
                // Opens the thread at the comment's tid, comment id and reply id.
                BaseForumMessageFragment.openThreadDetail(forumMessageCenterCommentListFragment.getContext(), listBean.getTid(), listBean.getCommentId(), listBean.getReplyId());
                return;
            }
            Collection refImageDtos3 = listBean.getRefImageDtos();
            // In the fallback, a detect status of 3 gives the error toast only when the reference
            // has no passed first image; every other fallback case gives the deleted toast.
            if (refImageDtos3 == null || refImageDtos3.isEmpty() || listBean.getRefImageDtos().get(0).getAntispamStatus() != 1) {
                if (listBean.getDetectStatus() == 3) {
                    // The duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(forumMessageCenterCommentListFragment.getContext(), forumMessageCenterCommentListFragment.getString(R.string.space_forum_error_content_click), 0).show();
                    return;
                } else {
                    Toast.makeText(forumMessageCenterCommentListFragment.getContext(), forumMessageCenterCommentListFragment.getString(R.string.space_forum_delete_content_click), 0).show();
                    return;
                }
            }
            Toast.makeText(forumMessageCenterCommentListFragment.getContext(), forumMessageCenterCommentListFragment.getString(R.string.space_forum_delete_content_click), 0).show();
        }
    }
}
