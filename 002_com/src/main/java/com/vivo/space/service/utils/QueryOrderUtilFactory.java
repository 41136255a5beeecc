package com.vivo.space.service.utils;

import kotlin.jvm.functions.Function0;

// 工厂方法

public final class QueryOrderUtilFactory implements Function0<QueryOrderUtil> {
    @Override
    public QueryOrderUtil invoke() {
        // Each invocation returns a new QueryOrderUtil, and nothing is cached or shared between
        // calls.
        return new QueryOrderUtil();
    }
}
