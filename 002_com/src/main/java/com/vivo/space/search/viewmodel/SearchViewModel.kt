/*
 * Turns UI intents into search states for a view model. Callers send SearchActionIntent values
 * into intentChannel. One coroutine reads them in arrival order and hands each to a handler, and
 * each handler launches its own coroutine, so a slow request does not hold up the next intent.
 * Results go out as SearchActionState values on actionState. Search and association requests are
 * kept as jobs, so a new request cancels the one before it. searchHeader and resultWrapper hold
 * the last good results for callers to read.
 */
package com.vivo.space.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.search.repository.RecommendWordsParser
import com.vivo.space.component.widget.searchheader.SearchHeaderBean
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.data.SearchAllResultWrapper
import com.vivo.space.search.network.SearchSuspendService
import com.vivo.space.search.repository.SearchRepository
import eo.SearchActionIntent
import eo.SearchActionState
import fm.CommonParams
import fo.ServerApiCreate
import ho.SearchResultConstants
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
    // 记录网络请求Job
    private var startRequestJob: Job? = null
    /**
     * Holds the last association request so startAssociation and cancelAssociationRequest can
     * cancel it. startRequestJob plays the same role for full searches.
     */
    private var associationJob: Job? = null
    var searchHeader: SearchHeaderBean? = null
    /**
     * Replaced only when a search returns main data to show. Empty or failed searches leave the
     * previous wrapper in place.
     */
    var resultWrapper = SearchAllResultWrapper()
    private val repository = SearchRepository()

    /**
     * UNLIMITED capacity means send never suspends on a full buffer, so intents queue up even
     * while one is being handled.
     */
    val intentChannel = Channel<SearchActionIntent>(Channel.UNLIMITED)
    /**
     * Has no replay and no extra buffer. Each emit suspends until every current collector has
     * taken the value, and with no collectors the state is dropped, not kept.
     */
    private val actionFlow = MutableSharedFlow<SearchActionState>()
    val actionState: SharedFlow<SearchActionState>
        get() = actionFlow

    init {
        initActionIntent()
    }

    private fun initActionIntent() {
        viewModelScope.launch {
            // A single collector, so intents are dispatched strictly in the order they were sent.
            intentChannel.receiveAsFlow().collect {
                when (it) {
                    is SearchActionIntent.StartSearch -> {
                        LogUtils.info(
                            "SearchViewModel",
                            "startSearch and searchWord= ${it.searchWord}"
                        )
                        startSearch(it.searchWord, it.source)
                    }
                    is SearchActionIntent.StartAssociation -> {
                        LogUtils.info(
                            "SearchViewModel",
                            "startAssociationSearch and association= ${it.association} and startFrom = ${it.startFrom}"
                        )
                        startAssociation(it.association, it.startFrom)
                    }
                    is SearchActionIntent.BeforeSearch -> {
                        LogUtils.info(
                            "SearchViewModel",
                            "BeforeSearch and searchWord= ${it.searchWord} and source = ${it.source}"
                        )
                        beforeIntentState(it.searchWord, it.source)
                    }
                    is SearchActionIntent.LoadMainViewData -> {
                        LogUtils.info("SearchViewModel", "LoadMainViewData")
                        loadMainViewData()
                    }
                    is SearchActionIntent.LoadRecommendWords -> {
                        LogUtils.info("SearchViewModel", "LoadRecommendWords")
                        loadRecommendWords()
                    }
                    is SearchActionIntent.ClearResultFragmentsStatus -> {
                        clearResultFragmentsStatus()
                    }
                }
            }
        }
    }


    // 发送数据看那个入口给到viewModel
    fun dealBeforeIntent(searchWord: String, source: String) {
        // Goes through the channel rather than calling beforeIntentState directly, so it keeps its
        // place in order with the other intents.
        viewModelScope.launch {
            intentChannel.send(SearchActionIntent.BeforeSearch(searchWord, source))
        }
    }

    /**
     * 开始关联搜索
     */
    private fun startAssociation(association: String, startFrom: Int) {
        // 先尝试取消正在进行的网络请求
        cancelAssociationRequest()

        // 记录网络请求协程
        LogUtils.info("SearchViewModel", "start associationRequestJob")
        associationJob = viewModelScope.launch {
            // The job is still recorded for an empty input, but it finishes at once and emits
            // nothing.
            if (association.isEmpty()) return@launch

            try {
                val associationWordList = repository.getAssociationWords(association, startFrom)
                // A null list and an empty list are both reported as NoAssociationState.
                if (associationWordList.isNullOrEmpty()) {
                    actionFlow.emit(SearchActionState.NoAssociationState(association))
                } else {
                    actionFlow.emit(SearchActionState.ShowAssociationState(association, associationWordList))
                }
            } catch (e: Exception) {
                LogUtils.exception("SearchViewModel", "startAssociation error = ", e)
            }
        }
    }

    /**
     * 开始搜索结果
     */
    private fun startSearch(searchWord: String, searchSource: String) {
        // 先尝试取消正在进行的网络请求
        cancelStartRequest()

        // 记录网络请求协程
        startRequestJob = viewModelScope.launch {
            // An empty word emits no state at all, not even StartSearchState.
            if (searchWord.isEmpty()) return@launch
            // StartSearchState is emitted before the request is made, so collectors can react
            // before the result arrives.
            actionFlow.emit(SearchActionState.StartSearchState(searchWord, searchSource))

            // 执行搜索请求
            val searchResultData = repository.search(searchWord)

            // 更新UI
            val receiveAction: SearchActionState = try {
                // Both conditions must hold to show results. A non-empty showDataSource with
                // isHaveMainData false falls into the no-result branches.
                if (!searchResultData.showDataSource.isNullOrEmpty()
                    && searchResultData.isHaveMainData
                ) {
                    searchResultData.searchKey = searchWord
                    searchResultData.source = searchSource
                    resultWrapper = searchResultData
                    LogUtils.info(
                        "SearchViewModel",
                        "startSearch and SearchActionState.ShowResultFragments}"
                    )
                    SearchActionState.ShowResultFragments(searchResultData)
                } else {
                    if (searchResultData.recommendItems.isNullOrEmpty()) {
                        // With no recommend items, the choice depends on the cached recommend word
                        // for the current source. If there is none, EmptyResultState is used;
                        // otherwise NoResultState. For example, empty recommendItems plus a stored
                        // word for the current source gives NoResultState.
                        if (SearchResultConstants.getRecommendWord(SearchSourceHelper.current()) == null) {
                            SearchActionState.EmptyResultState(searchWord, searchSource)
                        } else {
                            SearchActionState.NoResultState(searchResultData)
                        }
                    } else {
                        SearchActionState.NoResultState(searchResultData)
                    }
                }
            } catch (e: Exception) {
                // Any exception while choosing the state is turned into EmptyResultState, so a
                // state is still emitted.
                LogUtils.error("SearchViewModel", "unTouch Exception")
                SearchActionState.EmptyResultState(searchWord, searchSource)
            }
            actionFlow.emit(receiveAction)

            // 搜索结果为空时不收集
            if (!searchResultData.showDataSource.isNullOrEmpty()
            ) {
                // Keyed only on showDataSource. A result with data but isHaveMainData false still
                // gets NoResultState followed by ResultShownState.
                actionFlow.emit(SearchActionState.ResultShownState(searchWord))
            }
        }
    }

    fun cancelAssociationRequest() {
        associationJob?.let {
            try {
                // Only an active job is cancelled. A finished or already cancelled job is just
                // logged. This is public so the UI can stop a pending association outside the
                // intent flow.
                if (it.isActive) {
                    LogUtils.info("SearchViewModel", "cancel pre associationRequestJob")
                    it.cancel()
                } else {
                    LogUtils.info("SearchViewModel", "no need cancel pre associationRequestJob")
                }
            } catch (e: Exception) {
                LogUtils.exception("SearchViewModel", "cancel pre associationRequestJob error = ", e)
            }
        }
    }

    /**
     * Same pattern as cancelAssociationRequest, applied to the full-search job.
     */
    fun cancelStartRequest() {
        startRequestJob?.let {
            try {
                if (it.isActive) {
                    LogUtils.info("SearchViewModel", "cancel pre startRequestJob")
                    it.cancel()
                } else {
                    LogUtils.info("SearchViewModel", "no need cancel pre startRequestJob")
                }
            } catch (e: Exception) {
                LogUtils.exception("SearchViewModel", "cancel pre startRequestJob error = ", e)
            }
        }
    }

    private fun beforeIntentState(searchWord: String, source: String) {
        viewModelScope.launch {
            // An empty source is skipped, but an empty search word is still passed on.
            if (source.isEmpty()) return@launch
            actionFlow.emit(SearchActionState.BeforeSearchState(searchWord, source))
        }
    }

    private fun loadMainViewData() {
        viewModelScope.launch {
            val mainReceiveAction: SearchActionState
            try {
                // searchHeader is assigned only if loading returns. If it throws, the field keeps
                // its previous value.
                searchHeader = repository.loadSearchHeader()
                mainReceiveAction = SearchActionState.ShowRecommendFragments(searchHeader)
            } catch (e: Exception) {
                // On failure, ShowRecommendFragments is still emitted with null, so the recommend
                // view is shown either way.
                mainReceiveAction = SearchActionState.ShowRecommendFragments(null)
            }
            actionFlow.emit(mainReceiveAction)
        }
    }

    private fun loadRecommendWords() {
        viewModelScope.launch {
            // Recommend words are loaded at most once while SearchResultConstants already holds a
            // set. startSearch reads that cache when it picks an empty-result state.
            if (SearchResultConstants.hasRecommendWords()) {
                return@launch
            }
            try {
                val requestParams = CommonParams.create()
                val searchRecommendWordsSets = ServerApiCreate.createRetrofit(RecommendWordsParser())
                    .create(SearchSuspendService::class.java)
                    .getRecommendWordList(requestParams)
                // Stored only after a successful request. A failure is logged and leaves the cache
                // empty, so a later LoadRecommendWords intent tries again.
                SearchResultConstants.setRecommendWords(searchRecommendWordsSets)
            } catch (e: Exception) {
                LogUtils.exception("SearchViewModel", "ex", e)
            }
        }
    }

    private fun clearResultFragmentsStatus() {
        viewModelScope.launch {
            // Sent as a plain state with no payload, and sent from its own coroutine like the
            // other handlers.
            actionFlow.emit(SearchActionState.ClearResultFragmentsStatus)
        }
    }
}
