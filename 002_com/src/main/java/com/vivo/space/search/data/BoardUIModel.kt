/*
 * Sortable search board model with its items, their keyword and a maxNum defaulting to 3.
 */
package com.vivo.space.search.data

import com.vivo.space.component.jsonparser.SortableItem

/**
 * 搜索版型Model
 */
class BoardUIModel : SortableItem() {
    var boardItems: List<SearchBoardItem> = mutableListOf() // 版型列表
    var keyword: String = ""
    var maxNum: Int = 3 // 版型留个最大页面
}
