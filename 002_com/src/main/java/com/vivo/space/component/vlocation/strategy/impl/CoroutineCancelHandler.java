package com.vivo.space.component.vlocation.strategy.impl;

import com.google.android.exoplayer2.j1_2;
import com.vivo.space.lib.utils.LogUtils;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import location3.LocationUtils;

final class CoroutineCancelHandler implements Function1<Throwable, Unit> {
    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable th) {
        Object tagResult;
        try {
            tagResult = Result.constructor_impl(LocationUtils.getClassTag(VLocationBaseStrategy.class));
        } catch (Throwable e) {
            tagResult = Result.constructor_impl(ResultKt.createFailure(e));
        }
        if (Result.isSuccess_impl(tagResult)) {
            j1_2.a("[", (String) tagResult, "] coroutine cancel", "VLocationClient");
        }
        if (Result.exceptionOrNull_impl(tagResult) != null) {
            LogUtils.debug("VLocationClient", "coroutine cancel");
        }
        return Unit.INSTANCE;
    }

    public CoroutineCancelHandler() {
    }
}
