/*
 * Sortable search user model with user items, their keyword and a maxNum defaulting to 5.
 */
package com.vivo.space.search.data

import com.vivo.space.component.jsonparser.SortableItem

/**
 * 搜索用户Model
 */
class UserUIModel : SortableItem() {
    var userItems: List<SearchUserItem> = mutableListOf() // 用户列表
    var keyword: String = ""
    var maxNum: Int = 5 // 用户最大个数
}
