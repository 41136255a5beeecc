/*
 * Casts the untyped Kotlin lambda argument to LiveUserDto and returns String.valueOf of its
 * openId.
 */
package com.vivo.space.live.controller;

import kotlin.jvm.functions.Function1;

import live.dto.LiveUserDto;

/** 将条目转换为其 openId 的字符串形式。 */
public final class ItemToStringFunction implements Function1 {

    @Override
    public final Object invoke(Object item) {
        return String.valueOf(((LiveUserDto) item).getOpenId());
    }
}
