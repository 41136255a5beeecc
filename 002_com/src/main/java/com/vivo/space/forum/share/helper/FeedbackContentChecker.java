/*
 * Content rule for question posts, chosen by ShareValidator.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;

public final class FeedbackContentChecker implements ShareContentValidator {

    @Override
    public boolean isContentLengthValid(AbsShareActivity.ShareUIBean postBean) {

        ForumShareSuggestActivity.FeedBackShareUIBean feedBackBean = postBean instanceof ForumShareSuggestActivity.FeedBackShareUIBean
                ? ((ForumShareSuggestActivity.FeedBackShareUIBean) postBean)
                : null;

        // A bean that is not a FeedBackShareUIBean is always invalid.
        if (feedBackBean == null) {
            return false;
        }

        // It needs a feedback type name and a frequency. The phone number may be null but not
        // empty, so "" fails while null passes. Last comes the shared default rule.
        return feedBackBean.getFeedBackTypeName().length() != 0 &&
                feedBackBean.getFrequency().length() != 0 &&
                (feedBackBean.getPhoneNum() == null || feedBackBean.getPhoneNum().length() != 0) &&
                ShareContentValidator.DefaultContentValidator.isContentLengthValid(postBean);
    }
}
