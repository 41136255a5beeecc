/*
 * Zero-argument factory whose kind chooses the result. Kind 0 returns
 * ForumExtend.createPostViewHolderList(null). Any other kind returns a new MessageFilterRule.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.message.MessageFilterRule;

import kotlin.jvm.functions.Function0;

public final class ProviderFunction implements Function0 {
    public final int kind;

    public ProviderFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ForumExtend.createPostViewHolderList(null);
            default:
                return new MessageFilterRule();
        }
    }
}
