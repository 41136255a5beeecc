/*
 * Converts a search-result response body by building a SearchResultSingleParser from the wrapper
 * and keyword fixed at construction, then returning whatever its parseData produces for the
 * string.
 */
package com.vivo.space.search.repository;

import com.vivo.space.search.searchresult.SearchResultSingleParser;
import com.vivo.space.search.searchresult.SearchResultWrapper;

import net.calranix.ResponseBodyConverter;

/**
 * 搜索结果页加载数据
 */
public final class SearchResultLoader extends ResponseBodyConverter {
    private String keyword;
    /**
     * The same wrapper reference goes to every parser this loader creates.
     */
    private SearchResultWrapper resultWrapper;
    public SearchResultLoader(SearchResultWrapper wrapper, String keyword) {
        this.keyword = keyword;
        resultWrapper = wrapper;
    }

    @Override
    public final Object parse(String string) {
        return new SearchResultSingleParser(resultWrapper, keyword).parseData(string);
    }
}
