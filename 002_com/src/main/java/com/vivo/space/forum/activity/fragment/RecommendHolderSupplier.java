/*
 * Zero-argument supplier with two uses picked by kind. Kind 0 returns a one-item list holding a
 * PersonalViewHolderCreator bound to the recommend fragment. Any other kind treats the target as
 * an SslErrorHandler, tolerates null and returns Unit.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.ic.webkit.SslErrorHandler;
import com.vivo.space.forum.widget.ForumPersonalViewHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class RecommendHolderSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public RecommendHolderSupplier(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CollectionsKt.listOf(new ForumPersonalViewHolder.PersonalViewHolderCreator((PersonalRecommendFragment) this.target));
            default:
                SslErrorHandler sslErrorHandler = (SslErrorHandler) this.target;
                if (sslErrorHandler != null) {
                    sslErrorHandler.proceed();
                }
                return Unit.INSTANCE;
        }
    }
}
