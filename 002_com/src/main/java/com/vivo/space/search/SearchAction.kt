package com.vivo.space.search

/**
 * SearchActivity的接收的事件
 */
sealed class SearchAction {
    /**
     * 开始搜索联想
     * @param associationWord 联想搜索关键字
     * @param startSource 联想类型
     */
    data class StartAssociationSearch(val associationWord: String, val startSource: Int):SearchAction()

    /**
     * 开始搜索
     * @param searchWord 搜索关键字
     * @param source 搜索来源
     */
    data class StartSearch(val searchWord: String, val source: String):SearchAction()

    /**
     * 点击搜索发送关键字前
     * @param searchWord 点击的搜索关键字
     * @param source 搜索来源
     */
    data class BeforeSearch(val searchWord: String,val source: String):SearchAction()

    /**
     * These actions carry no data and are singletons, so `is` and `==` match them alike.
     */
    object ResetSearch: SearchAction()

    object ClearSearch: SearchAction()

    object ExitSearch: SearchAction()
}
