/*
 * Sortable answer item holding text content, extended by the other answer types.
 */
package com.vivo.space.search.data

import com.vivo.space.component.jsonparser.SortableItem

open class SearchCustomerAnswerItem : SortableItem() {
    var content:String = ""
}
