/*
 * A Kotlin no-argument function whose every call returns the result of ForumSp.newInstance().
 */
package com.vivo.space.forum.utils;

import kotlin.jvm.functions.Function0;

public final class DefaultInstanceProvider implements Function0 {

    @Override
    public Object invoke() {
        return ForumSp.newInstance();
    }

}
