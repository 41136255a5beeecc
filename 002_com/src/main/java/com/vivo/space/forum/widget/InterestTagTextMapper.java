/*
 * Maps an admin feedback tag object to its name, for use as a Kotlin one-argument function.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;

import kotlin.jvm.functions.Function1;

/**
 * 兴趣标签数据映射，提取TagsBean的name字段
 */
public final class InterestTagTextMapper implements Function1 {
    @Override
    public final Object invoke(Object originalItem) {
        // Any other argument type throws ClassCastException. A null argument passes the cast and
        // then throws on getName.
        ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean adminTagItem =
                (ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.TagsBean) originalItem;
        return adminTagItem.getName();
    }
}
