/*
 * Turns search intents into UI states for the product tab of the search results. Callers send a
 * SearchProductIntent into intentChannel, and a single collector started in init handles each one.
 * The collector first publishes a transient state (Loading or Refreshing) and then suspends in
 * startSearch until the repository answers. It then publishes the final state through
 * mutableState, which UI code reads via state. Because one collector awaits each search, intents
 * are handled strictly in the order sent, and a later intent waits for the earlier search to
 * finish.
 */
package com.vivo.space.search.news.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * 搜索结果商品页
 *
 */
class SearchProductViewModel : ViewModel() {
    private val TAG = "SearchProductViewModel"

    /**
     * UI状态流
     */
    val mutableState = MutableStateFlow<SearchProductState>(SearchProductState.Initial)
    /**
     * Read-only view of the same flow. mutableState itself is still public, so other code can
     * write it.
     */
    val state: StateFlow<SearchProductState> = mutableState

    /**
     * 意图通道，要请求的动作传入该通道，内部有定义好的事件处理器处理
     */
    val intentChannel = Channel<SearchProductIntent>(Channel.UNLIMITED)

    /**
     * Launched in viewModelScope, so collection stops when the ViewModel is cleared. The UNLIMITED
     * channel means sends never suspend, even while a search is running.
     */
    init {
        viewModelScope.launch {
            intentChannel.receiveAsFlow().collect(Collector())
        }
    }

    private inner class Collector : FlowCollector<SearchProductIntent> {
        override suspend fun emit(value: SearchProductIntent) {
            LogUtils.d(TAG, "handleIntent")
            // Query shows the first-load Loading state. Reload and LoadMore both show Refreshing,
            // and all three run the same search with their own keyword, page and order.
            when (value) {
                is SearchProductIntent.Query -> {
                    mutableState.value = SearchProductState.Loading
                    startSearch(value.keyword, value.pageId, value.orderType)
                }

                is SearchProductIntent.Reload -> {
                    mutableState.value = SearchProductState.Refreshing
                    startSearch(value.keyword, value.pageId, value.orderType)
                }

                is SearchProductIntent.LoadMore -> {
                    mutableState.value = SearchProductState.Refreshing
                    startSearch(value.keyword, value.pageId, value.orderType)
                }
            }
        }
    }

    @Suppress("SENSELESS_COMPARISON")
    private suspend fun startSearch(
        searchKey: String?, pageId: Int, orderType: Int
    ) {
        LogUtils.d(
            TAG, "startSearch searchKey: " + searchKey + " pageId: " + pageId + " orderType: "
                    + orderType
        )
        // Every outcome is folded into one state. Non-empty productItems gives Success. Empty
        // items on page 1 or below gives Recommend (the list may be null or empty). Empty items on
        // a later page gives LoadMore if isHasNext, else NoMore. For example, page 3 with no items
        // and isHasNext false gives NoMore.
        val mState: SearchProductState = try {
            LogUtils.d(TAG, "startSearch queryProduct")
            val ret =
                SearchProductRepository().queryProduct(searchKey, pageId, orderType)
            if (ret != null) {
                val list = ret.productItems
                val rlist = ret.recommendItems
                if (!list.isNullOrEmpty()) {
                    LogUtils.d(TAG, "queryProduct:" + list.size)
                    if (list.isNotEmpty()) {
                        // Only the last item's divider follows isHasNext. With 10 items and
                        // isHasNext true, item index 9 shows its divider line.
                        list[list.size - 1]?.showDividerLine = ret.isHasNext
                    }
                    SearchProductState.Success(list, ret.isHasNext, orderType, ret.curPage)
                } else {
                    LogUtils.d(
                        TAG, ("pageId: " + pageId + " | : "
                                + (rlist == null || rlist.isEmpty()))
                    )
                    if (pageId <= 1) {
                        SearchProductState.Recommend(rlist)
                    } else {
                        if (ret.isHasNext) {
                            SearchProductState.LoadMore
                        } else {
                            SearchProductState.NoMore
                        }
                    }
                }
            } else {
                // A null result or an exception on a page after the first gives LoadMore rather
                // than Error, so paging can be retried without replacing the list with an error.
                if (pageId > 1) {
                    SearchProductState.LoadMore
                } else {
                    SearchProductState.Error(null)
                }
            }

        } catch (e: Exception) {
            if (pageId > 1) {
                SearchProductState.LoadMore
            } else {
                SearchProductState.Error(e.localizedMessage)
            }
        }
        // Replaces the Loading or Refreshing state set before the search.
        mState.apply {
            mutableState.value = this
        }
    }

}
