package com.vivo.space.search

import com.vivo.space.component.widget.searchheader.SearchWordsManager

/**
 * Where the running search was opened from. SearchActivity stores the caller's
 * SEARCH_FROM extra (-1 when absent; 1 is the forum, whose cached search words SearchKeyCache
 * keeps apart). The reports' source_type is "2" while the search words come from a push, else "1".
 */
object SearchSourceHelper {

    private var searchFrom = -1

    @JvmStatic
    fun setSearchFrom(from: Int) {
        searchFrom = from
    }

    @JvmStatic
    fun getSearchFrom(): Int = searchFrom

    /** The word category of this search, as SearchKeyCache and the result constants key it. */
    @JvmStatic
    fun current(): Int = searchFrom

    @JvmStatic
    fun getSourceCategory(): Int = searchFrom

    @JvmStatic
    fun getSourceType(): String = if (SearchWordsManager.getPushWord().isNotEmpty()) "2" else "1"

    @JvmStatic
    fun sourceType(): String = getSourceType()
}
