/*
 * Converts a response body into home-page recommended search words by passing each string to a new
 * RecommendWordsParser.
 */
package com.vivo.space.search.repository;

import net.calranix.ResponseBodyConverter;

/**
 * 主页搜索推荐词
 */
public final class RecommendWordsLoader extends ResponseBodyConverter {

    @Override
    public final Object parse(String string) {
        return new RecommendWordsParser().parseData(string);
    }
}
