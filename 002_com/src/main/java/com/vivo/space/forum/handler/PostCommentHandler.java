/*
 * Turns the post's comment fields into list rows. The count header is always added first, built
 * from the comment total, the proposal's related count, the current user's avatar and the first
 * darken word. After it comes either one StatusFlags row or one CommentUiDto per comment. Missing
 * numbers fall back to 0 and a missing avatar to an empty string, so every header gets non-null
 * values.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.forum.widget.FoldForCommentTextView;

import java.util.ArrayList;
import java.util.List;

import account2.UserInfoManager;
import forum.delegate.CommentUiDto;
import forum.delegate.ForumPostDetailCommentNumDto;
import forum.delegate.StatusFlags;

/**
 * Adds the comment area of a post: the header row with the comment count (CommentHeaderDelegate),
 * then one row per comment the detail carries, or the empty-answer row when there is none.
 */
public final class PostCommentHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        String tid = dataBean.getTid();
        Integer type = dataBean.getThreadType();
        // A null thread type is read as 0 before it is compared with the two share-moment type
        // values.
        int threadType = type != null ? type : 0;
        boolean questionOrSuggest = threadType == PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()
                || threadType == PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue();
        Integer comments = dataBean.getComments();
        ForumPostDetailServerBean.DataBean.ProposalDtoBean proposal = dataBean.getProposalDtoBean();
        // The header's related flag is relatedNum > 0. A proposal with relatedNum 3 gives (true,
        // 3), and no proposal gives (false, 0).
        int relatedNum = proposal != null ? proposal.getRelatedNum() : 0;
        // The first configured word is the shading hint of the comment input.
        List<String> darkenWords = dataBean.getConfigDarkenWords();
        String darkWord = darkenWords != null && !darkenWords.isEmpty() ? darkenWords.get(0) : null;
        String avatar = UserInfoManager.getInstance().getUserAvatar();
        // The header row is added before the comment list is looked at, so it comes first even
        // when the post has no comments.
        baseDtos.add(new ForumPostDetailCommentNumDto(tid, comments != null ? comments : 0,
                avatar != null ? avatar : "", null, relatedNum > 0, relatedNum, 1,
                questionOrSuggest, true, darkWord));

        List<ForumCommentItemBean> commentList = dataBean.getTopCommentVos();
        // A null list and an empty list both end here with the StatusFlags row and no comment
        // rows.
        if (commentList == null || commentList.isEmpty()) {
            baseDtos.add(new StatusFlags());
            return;
        }
        ForumPostDetailServerBean.DataBean.FeedBackBean feedBackBean = dataBean.getFeedBackBean();
        // -1 marks a post with no feedback bean, and this single value is passed into every
        // comment row.
        int feedBackStatus = feedBackBean != null ? feedBackBean.getStatus() : -1;
        for (ForumCommentItemBean comment : commentList) {
            // Null entries are skipped, so fewer rows than list entries may be added.
            if (comment == null) {
                continue;
            }
            // Each row gets its own new FoldLineState, so the fold state of one comment never
            // affects another.
            baseDtos.add(new CommentUiDto(tid, comment, false, false, feedBackStatus, 5, false, false,
                    new FoldForCommentTextView.FoldLineState()));
        }
    }
}
