/*
 * Picks a content rule by post type and returns its verdict. Suggestions use
 * DefaultShareValidator, questions use FeedbackContentChecker, and every other type uses
 * DefaultPublishChecker. A new rule instance is built on each call.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;

import kotlin.jvm.JvmStatic;

/**
 * 获取对应的校验内容
 */
public final class ShareValidator {
    @JvmStatic
    public static final boolean validateBean(AbsShareActivity.ShareUIBean bean) {
        ShareContentValidator rule;

        switch (bean.getPostType()) {
            case SHAREMOMENT_SUGGEST:
                rule = new DefaultShareValidator();
                break;
            case SHAREMOMENT_QUESTIONS:
                rule = new FeedbackContentChecker();
                break;
            default:
                rule = new DefaultPublishChecker();
                break;
        }

        return rule.isContentLengthValid(bean);
    }
}
