/*
 * Builds the publish request by running a fixed chain of PublishRequestFiller steps over a new
 * PostReqBean. Which chain runs depends on whether the post carries video. Both chains fill body
 * fields, feedback fields, mentioned users and image ids in the same order, and they differ only
 * in the fourth step, which is either image upload or video upload. toDraftBean separately maps a
 * publish bean field by field into a SuggestFeedbackPostRequestBean.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.share.service.PostShareMomentIntentService;
import com.vivo.space.forum.utils.UploadProgressListener;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ShareRequestBuilder {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Chain for posts without video, with ForumPostImageUploader as its fourth step.
     */
    private static final List<PublishRequestFiller> defaultPartBuilders = CollectionsKt.listOf(
            new PostBodyPartsBuilder(),
            new FeedBackRequestFiller(),
            new AtUsersPartsBuilder(),
            new ForumPostImageUploader(),
            new ImageIdsPostHandler()
    );

    /**
     * Chain for video posts, with VideoUploadRequestFiller in the slot the image uploader takes in
     * the other chain.
     */
    private static final List<PublishRequestFiller> videoPartBuilders = CollectionsKt.listOf(
            new PostBodyPartsBuilder(),
            new FeedBackRequestFiller(),
            new AtUsersPartsBuilder(),
            new VideoUploadRequestFiller(),
            new ImageIdsPostHandler()
    );

    public static PostReqBean buildRequest(PostShareMomentIntentService service,
                                                             ForumShareMomentBean.PublishPostRequestBean bean, final UploadProgressListener listener) {
        String videoPath = bean.getVideoPath();
        // The video chain runs when either the video path or the edit video id is non-empty.
        // Editing a video post with no new path therefore still takes the video chain, and only
        // both empty gives the default chain.
        List<PublishRequestFiller> partBuilders = (videoPath == null || videoPath.length() == 0) ?
                (bean.getEditVideoId() == null || bean.getEditVideoId().length() == 0) ?
                        defaultPartBuilders :
                        videoPartBuilders :
                videoPartBuilders;

        PostReqBean builder = new PostReqBean();
        // The steps run in list order, and each return value becomes the builder the next step
        // gets, so a step may hand back a different PostReqBean.
        for (PublishRequestFiller partBuilder : partBuilders) {
            builder = partBuilder.fill(service, builder, bean, listener);
        }
        return builder;
    }

    public static SuggestFeedbackPostRequestBean toDraftBean(ForumShareMomentBean.PublishPostRequestBean draftBean) {

        String tid = draftBean.getTid();
        String detail = draftBean.getDetail();

        // The mention ids are the friend map keys in its iteration order, and a null map gives a
        // null list.
        List<String> atUserIds = draftBean.getFriendInfoMap() == null ? null : CollectionsKt.toList(draftBean.getFriendInfoMap().keySet());

        int allowComment = draftBean.getAllowComment();
        String androidVersion = draftBean.getAndroidVersion();
        String frequencyText = draftBean.getFrequencyText();
        String email = draftBean.getEmail();
        String forumId = draftBean.getForumId();
        String logId = draftBean.getLogId();
        int feedbackTypeId = draftBean.getFeedbackTypeId();
        String feedbackTypeImei = draftBean.getFeedbackTypeImei();
        String phoneNum = draftBean.getPhoneNum();
        String feedbackModel = draftBean.getFeedbackModel();
        // A video id of zero or less becomes "", while 42 becomes "42".
        String videoId = draftBean.getVideoId() > 0 ? String.valueOf(draftBean.getVideoId()) : "";

        List<ForumShareMomentBean.PublishPostRequestBean.ImageReq> imageIds = draftBean.getImageIds();
        String draftId = draftBean.getDraftId();
        // Source 1, download allowed and no AI content are the request bean's defaults.
        return new SuggestFeedbackPostRequestBean(draftId, forumId, detail, tid, 1, imageIds, videoId,
                atUserIds, feedbackModel, frequencyText, feedbackTypeId, feedbackTypeImei, androidVersion, phoneNum, email, logId, 1, allowComment, 0);
    }
}
