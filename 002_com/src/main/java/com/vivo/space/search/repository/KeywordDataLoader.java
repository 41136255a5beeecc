/*
 * Converts a response body into association words and activity data by passing the string, with
 * the keyword given at construction, to SearchAssociationParser.
 */
package com.vivo.space.search.repository;

import search.association.SearchAssociationParser;

import net.calranix.ResponseBodyConverter;

/**
 * 联想词，活动数据解析
 */
public final class KeywordDataLoader extends ResponseBodyConverter {
    private String keyword;

    public KeywordDataLoader(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final Object parse(String string) {
        return new SearchAssociationParser(keyword).parseData(string);
    }
}
