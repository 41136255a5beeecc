/*
 * Turns a comments response into one flat list of rows for a detail page. Each comment becomes a
 * comment row, followed by at most outCommentNums of its top replies as reply rows, and then a
 * load-more row when the comment has more replies than that. The topic id and the out-comment
 * count are read once from the response and copied into every row. The list is rebuilt from
 * scratch on each call and stored in a field before being returned, so any earlier result is
 * dropped.
 */
package com.vivo.space.ui.vpick.dataparser;

import com.amap.api.col._2sl.p1;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.lib.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import com.vivo.space.lib.sp.SettingPreferences;

import yd.DateFormatUtils;

public class VPickDetailCommentsParser {
    private static final String TAG = "VPickDetailCommentsParser";
    /**
     * Holds the list from the most recent call that got as far as building rows; each such call
     * replaces it with a new list.
     */
    private ArrayList<BaseItem> mCommentDataList;

    /**
     * Returns null when the bean, its data, its topic info or its comment list is missing, or when
     * the comment list is empty. Otherwise it returns the flat row list, which is never empty
     * because every comment adds at least its own row.
     */
    public final ArrayList parseComments(VPickDetailCommentsBean vPickDetailCommentsBean) {
        if (vPickDetailCommentsBean == null) {
            p1.f(TAG, "VPick data is null");
            return null;
        }
        VPickDetailCommentsBean.DataBean dataBean = vPickDetailCommentsBean.getData();
        // A null dataBean gives a null topic info, so once this check passes, dataBean is also
        // known to be non-null.
        VPickDetailCommentsBean.DataBean.TopicInfoBean topicInfoBean = dataBean == null ? null : dataBean.getTopicInfo();
        if (topicInfoBean == null) {
            return null;
        }
        // outNum caps how many replies are shown inline for each comment. It is also compared
        // against each comment's total reply count to decide whether a load-more row follows.
        int outNum = dataBean.getOutCommentNums();
        List<VPickDetailCommentsBean.DataBean.CommentsBean> commentsBeanList = dataBean.getComments();
        if (commentsBeanList == null || commentsBeanList.size() <= 0) {
            return null;
        }
        mCommentDataList = new ArrayList<>();
        for (int i = 0; i < commentsBeanList.size(); i++) {
            VPickDetailCommentsBean.DataBean.CommentsBean commentsBean = commentsBeanList.get(i);
            VPickDetailCommentsData data = new VPickDetailCommentsData();
            data.setAvatar(commentsBean.getAvatar());
            data.setCommentId(commentsBean.getId());
            String createTime = commentsBean.getCreateTime();
            SettingPreferences.getInstance();
            data.setCreateTime(DateFormatUtils.formatTime(BaseApplication.getApp(), createTime));
            data.setIsEssence(commentsBean.isIsEssence());
            data.setIsTop(commentsBean.isIsTop());
            data.setLikeNum(commentsBean.getLikeNum());
            data.setMylike(commentsBean.isMylike());
            data.setOpenId(commentsBean.getOpenId());
            data.setUserName(commentsBean.getUserName());
            data.setText(commentsBean.getText());
            data.setItemViewType(808);
            data.setTopicId(topicInfoBean.getBizTopicId());
            data.setOutCommentNums(outNum);
            data.setTotalReplyNum(commentsBean.getReplyNum());
            data.setIsVPickDetail(true);
            // The index counts comments only, not rows, so reply and load-more rows between
            // comments do not shift it.
            data.setIndex(i);
            mCommentDataList.add(data);
            List<VPickDetailCommentsBean.DataBean.CommentsBean.TopReplyDtosBean> replyList =
                    commentsBean.getTopReplyDtos();
            if (replyList == null || replyList.size() <= 0) {
                replyList = new ArrayList<>();
            }
            // A zero or negative outNum gives no reply rows. Example: outNum 2 with 3 top replies
            // shows 2.
            int minReply = Math.min(outNum, replyList.size());
            for (int j = 0; j < minReply; j++) {
                VPickDetailCommentsBean.DataBean.CommentsBean.TopReplyDtosBean reply = replyList.get(j);
                VPickDetailReplyData pickDetailReplyData = new VPickDetailReplyData();
                pickDetailReplyData.setCommentId(reply.getCommentId());
                pickDetailReplyData.setOpenId(reply.getOpenId());
                pickDetailReplyData.setReplyAvatar(reply.getAvatar());
                pickDetailReplyData.setReplyUserName(reply.getUserName());
                String replyCreateTime = reply.getCreateTime();
                SettingPreferences.getInstance();
                pickDetailReplyData.setReplyCreateTime(
                        DateFormatUtils.formatTime(BaseApplication.getApp(), replyCreateTime));
                pickDetailReplyData.setReplyId(reply.getId());
                pickDetailReplyData.setReplyText(reply.getText());
                // Only the first referenced reply is kept. A reply with any reference becomes type
                // 2; otherwise it is type 1.
                if (reply.getRefReplyDtos() != null && reply.getRefReplyDtos().size() > 0) {
                    VPickDetailCommentsBean.DataBean.CommentsBean.TopReplyDtosBean.RefReplyDtosBean refReplyDtosBean =
                            reply.getRefReplyDtos().get(0);
                    pickDetailReplyData.setReplyType(2);
                    pickDetailReplyData.setRefReplyId(refReplyDtosBean.getId());
                    pickDetailReplyData.setRefReplyText(refReplyDtosBean.getText());
                    pickDetailReplyData.setRefReplyUserName(refReplyDtosBean.getUserName());
                } else {
                    pickDetailReplyData.setReplyType(1);
                }
                pickDetailReplyData.setItemViewType(811);
                pickDetailReplyData.setTopicId(topicInfoBean.getBizTopicId());
                // A single reply row is marked as the only one. Otherwise the first row gets the
                // upper flag, and the last row gets the lower flag only when no load-more row will
                // follow it. Example: outNum 2, two top replies and replyNum 5 give the first row
                // the up flag, no down flag on the second row, and then a load-more row. With
                // replyNum 2, the second row gets the down flag instead.
                if (minReply == 1) {
                    pickDetailReplyData.setIsOnlyReply(true);
                } else {
                    if (j == 0) {
                        pickDetailReplyData.setIsShowUpRadius(true);
                    }
                    if (j == minReply - 1 && outNum >= commentsBean.getReplyNum()) {
                        pickDetailReplyData.setIsShowDownRadius(true);
                    }
                }
                mCommentDataList.add(pickDetailReplyData);
            }
            // The load-more row copies the comment id and total reply count from the comment row,
            // and the comment row itself records whether a load-more row follows it.
            if (outNum < commentsBean.getReplyNum()) {
                VPickDetailCommentsData pickDetailCommentsData = new VPickDetailCommentsData();
                pickDetailCommentsData.setTopicId(topicInfoBean.getBizTopicId());
                pickDetailCommentsData.setCommentId(data.getCommentId());
                pickDetailCommentsData.setTotalReplyNum(data.getTotalReplyNum());
                pickDetailCommentsData.setItemViewType(812);
                pickDetailCommentsData.setIsLoadMoreView(true);
                data.setIsShowLoadMore(true);
                mCommentDataList.add(pickDetailCommentsData);
            } else {
                data.setIsShowLoadMore(false);
            }
        }
        return mCommentDataList;
    }
}
