/*
 * Handles a tap on an entry in the like-message list. It first reports a trace event tagged with
 * the entry's message type, then opens either the whole post or the exact comment, depending on
 * the entry's delete, review and image-check states.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import app.forum.detail.ForumCommentPage;
import app.stats.VivoDataReportUtils;

import com.vivo.space.forum.entity.ForumCommentImageDto;
import com.vivo.space.forum.entity.ListMsgPostType;

import java.util.HashMap;
import java.util.List;

public final class LikeListItemClickListener implements View.OnClickListener {
    public final ForumCommentPage.ForumCommentItem item;
    public final ForumMessageLikeListFragment fragment;

    public LikeListItemClickListener(ForumCommentPage.ForumCommentItem forumCommentItem, ForumMessageLikeListFragment forumMessageLikeListFragment) {
        this.item = forumCommentItem;
        this.fragment = forumMessageLikeListFragment;
    }

    @Override
    public final void onClick(View view) {
        ForumCommentPage.ForumCommentItem forumCommentItem = this.item;
        ForumMessageLikeListFragment forumMessageLikeListFragment = this.fragment;
        // The reported "type" comes from mapping act through ListMsgPostType.fromTypeValue and
        // reading getTypeValue back, then turning it into a string. The report is sent before
        // either navigation, so every tap is counted.
        HashMap hashMap = new HashMap();
        ListMsgPostType.Companion companion = ListMsgPostType.Companion;
        int act = forumCommentItem.getAct();
        companion.getClass();
        hashMap.put("type", String.valueOf(ListMsgPostType.Companion.fromTypeValue(act).getTypeValue()));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "190|000|01|077", hashMap);
        boolean z = forumCommentItem.getDelStatus() != 0;
        boolean z2 = forumCommentItem.getDetectStatus() != 1;
        boolean z3 = false;
        // Only the first image is checked. An empty or null image list leaves z3 false. For
        // example, delStatus 0, detectStatus 1 and a first image with antispamStatus 1 make all
        // three flags false, so openThreadDetail gets the tid, comment id and reply id.
        List<ForumCommentImageDto> imageDtos = forumCommentItem.getImageDtos();
        if (!(imageDtos == null || imageDtos.isEmpty()) && forumCommentItem.getImageDtos().get(0).getAntispamStatus() != 1) {
            z3 = true;
        }
        // Deleted, unreviewed or image-blocked comments open the post instead of the comment detail
        if (z || z2 || z3) {
            // This path carries only the tid; the comment and reply ids are dropped.
            androidx.constraintlayout.core.a_2.a("/forum/forumPostDetail").withString("tid", forumCommentItem.getTid()).navigation();
        } else {
            BaseForumMessageFragment.openThreadDetail(forumMessageLikeListFragment.requireContext(), forumCommentItem.getTid(), forumCommentItem.getCommentId(), forumCommentItem.getReplyId());
        }
    }
}
