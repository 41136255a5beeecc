/*
 * Converts a topic search-result response body by passing it, with the constructor's keyword, to a
 * new SearchResultParser on each parse call.
 */
package com.vivo.space.search.repository;

import search.parser.SearchResultParser;

import net.calranix.ResponseBodyConverter;

/**
 * 搜索结果页加载数据 话题
 */
public final class SearchTopicLoader extends ResponseBodyConverter {
    private String keyword;

    public SearchTopicLoader(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final Object parse(String string) {
        return new SearchResultParser(keyword).parseData(string);
    }
}
