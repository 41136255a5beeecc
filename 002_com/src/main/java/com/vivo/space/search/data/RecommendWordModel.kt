package com.vivo.space.search.data

import com.vivo.space.component.jsonparser.SortableItem

/**
 * 推荐词
 */
class RecommendWordModel : SortableItem() {

}
