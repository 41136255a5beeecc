package com.vivo.space.search

import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse
import com.vivo.space.search.searchresult.SearchResultWrapper

/**
 * 需要更新UI的状态
 * 这里可以放置数据模型子类或者UI状态数据类
 */
sealed class SearchState {

    /**
     * 显示搜索结果界面
     * @param searchAllResultWrapper 搜索结果包装器
     */
    data class ShowResultFragments(val searchAllResultWrapper: SearchResultWrapper) : SearchState()

    /**
     * 展示无结果界面
     * @param searchResultWrapper 搜索结果包装器
     */
    data class ShowNoResultFragments(val searchResultWrapper: SearchResultWrapper) : SearchState()

    /**
     * 显示搜索联想的界面
     * @param associationResult 联想结果集
     * @param searchWord 搜索关键字
     */
    data class ShowAssociationFragments(
        val associationResult: ArrayList<BaseItem>,
        val searchWord: String
    ) : SearchState()

    /**
     * 显示主界面
     * @param searchWord 搜索词
     */
    data class ShowMainFragments(val searchWord: String) : SearchState()

    /**
     * 从其它界面点击外链，看见搜索
     * @param searchWord 搜索词
     */
    data class BeforeSearchState(val searchWord: String, val source: String) : SearchState()

    /**
     * 加载中被取消或出错，显示重连界面，但不清空搜索内容
     * @param searchWord 搜索词
     */
    data class LoadStateFailed(val searchWord: String, val source: String) : SearchState()

    /**
     * 开始请求，显示加载中界面
     * @param searchWord 搜索词
     */
    data class LoadStateLoading(val searchWord: String, val source: String) : SearchState()

    /**
     * 【数据加载完成】
     * 加载完成数据，更新主界面的UI显示
     * @param bean 数据
     */
    data class LoadMainViewDataResult(var bean: SearchHeaderResponse?) : SearchState()

    /**
     * 通知新插入一个历史搜索词
     * @param newWord 新插入的词
     */
    data class NotifyInsertWords(val newWord: String): SearchState()

    /**
     * This state carries no search word and is a singleton, so every use is the same instance and
     * `is` and `==` match it alike.
     */
    object EmptySearchState: SearchState()
}
