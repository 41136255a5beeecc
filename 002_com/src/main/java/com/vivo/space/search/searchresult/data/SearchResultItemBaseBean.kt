/*
 * Mutable base state for search result items: the tab, sort order, page and position it came from,
 * plus the search key, card type, night mode and highlight data.
 */
package com.vivo.space.search.searchresult.data

import android.text.SpannableStringBuilder
import com.vivo.space.component.jsonparser.SortableItem

open class SearchResultItemBaseBean : SortableItem() {
    var currentTabName: String? = null
    var currentOrderName: String? = null
    var pageNumber: Int = 0
    var itemIndex: Int = -1
    var searchKey: String? = null
    var cardType: String? = null
    var highLightResult: SpannableStringBuilder? = null
    var isNightMode: Boolean = false
    var highLightWords: ArrayList<String>? = null

}
