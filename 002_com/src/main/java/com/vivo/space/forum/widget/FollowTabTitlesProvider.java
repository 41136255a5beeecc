/*
 * Kotlin no-argument function that returns the follow page's two tab titles, my-follow then
 * my-recommend, read from string resources on each invoke.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.dimen.ResourceUtils;

/**
 * 关注页标签标题提供器
 */
public final class FollowTabTitlesProvider implements Function0 {
    public FollowTabTitlesProvider() {
    }

    @Override
    public final Object invoke() {
        return CollectionsKt.listOf(new String[]{ResourceUtils.getString2(
                R.string.space_forum_my_follow_hint),
                ResourceUtils.getString2(R.string.space_forum_my_recommend_hint)
        });
    }
}
