/*
 * Adds the feedback fields to the multipart parameters of a publish request, but only for posts of
 * type SHAREMOMENT_QUESTIONS. It writes into the map held by the given PostReqBean and returns
 * that same object, so other post types pass through untouched.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.share.service.PostShareMomentIntentService;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.forum.utils.UploadProgressListener;

import java.util.Map;

import okhttp3.RequestBody;

public final class FeedBackRequestFiller implements PublishRequestFiller {
    @Override
    public PostReqBean fill(PostShareMomentIntentService service, PostReqBean postReqBean, ForumShareMomentBean.PublishPostRequestBean rb, UploadProgressListener progressListener) {
        // Any other post type returns the request unchanged, with no parameters added.
        if (rb.getType() != PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()) return postReqBean;

        Map<String, RequestBody> params = postReqBean.getParams();
        // These five fields are put without any emptiness check. How a null or empty value is
        // converted is left to ForumExtend.
        params.put("feedbackModel", ForumExtend.stringToRequestBody(rb.getFeedbackModel()));
        params.put("frequencyText", ForumExtend.stringToRequestBody(rb.getFrequencyText()));
        params.put("feedbackType", ForumExtend.intToRequestBody(rb.getFeedbackTypeId()));
        params.put("feedbackTypeImei", ForumExtend.stringToRequestBody(rb.getFeedbackTypeImei()));
        params.put("feedbackAndroidVersion", ForumExtend.stringToRequestBody(rb.getAndroidVersion()));
        String s = rb.getPhoneNum();
        // Phone, email and log id are optional: a null or "" value leaves its key out of the
        // request entirely, instead of sending an empty part.
        if (s != null && s.length() != 0) {
            params.put("feedbackPhoneNum", ForumExtend.stringToRequestBody(rb.getPhoneNum()));
        }
        String s1 = rb.getEmail();
        if (s1 != null && s1.length() != 0) {
            params.put("feedbackEmail", ForumExtend.stringToRequestBody(rb.getEmail()));
        }
        String s2 = rb.getLogId();
        if (s2 != null && s2.length() != 0) {
            params.put("feedbackLogId", ForumExtend.stringToRequestBody(rb.getLogId()));
        }
        return postReqBean;

    }
}
