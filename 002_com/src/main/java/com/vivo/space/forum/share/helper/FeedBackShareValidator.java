/*
 * Checks that a feedback bean has a model and an Android version and, when a phone number is
 * present, that it is not empty. It returns true only when all of these pass. Each failing field
 * sets one bit of an error code, and the code is posted over LiveDataBus on every call that passes
 * the type check, including 0 when nothing failed.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.lib.utils.LiveDataBus;

public final class FeedBackShareValidator implements ShareValidator2 {
    @Override
    public boolean validate(AbsShareActivity.ShareUIBean shareUIBean) {
        ForumShareSuggestActivity.FeedBackShareUIBean bean = shareUIBean instanceof ForumShareSuggestActivity.FeedBackShareUIBean
                ? (ForumShareSuggestActivity.FeedBackShareUIBean) shareUIBean : null;
        // A bean of any other type fails at once, and nothing is posted.
        if (bean == null) return false;
        boolean result = true;
        // bit flags of the empty fields, posted to highlight them
        int errorCode = 0;
        // Every check runs instead of stopping at the first failure, so the posted code names all
        // empty fields together.
        if (bean.getFeedbackModel().length() == 0) {
            result = false;
            errorCode = errorCode | 1;
        }
        if (bean.getAndroidVersion().length() == 0) {
            result = false;
            errorCode = errorCode | 2;
        }
        String phoneNum = bean.getPhoneNum();
        // A null phone number passes; only an empty one fails.
        if (phoneNum != null && phoneNum.length() == 0) {
            result = false;
            errorCode = errorCode | 4;
        }
        // For example, an empty model and an empty phone give 1 | 4 = 5.
        LiveDataBus.getInstance().with("livedatabus_notify_area_layout_bg").postValue(errorCode);
        return result;
    }
}
