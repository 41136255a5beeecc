/*
 * Turns search actions, sent into an unlimited channel, into states emitted on a shared flow. One
 * collector started in init reads the actions in order. It either calls startSearch or
 * startAssociation, each of which keeps one tracked job and cancels the previous one first, or
 * launches a separate coroutine that loads header data, fills the recommended-word cache, or emits
 * a reset or before-search state. Observers get every result only through stateFlow, and since it
 * has no replay, states emitted while nothing collects are lost.
 */
package com.vivo.space.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.component.jsonparser.BaseItem
import app.data2.ModeText
import app.obveto.CommonNetParams
import app.util5.SearchKeyCache
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.network.SearchSuspendService
import com.vivo.space.search.repository.RecommendWordsLoader
import com.vivo.space.search.repository.SearchRepository
import com.vivo.space.search.searchresult.SearchResultWrapper
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit.EdenRetrofitFactory

class SearchViewModel : ViewModel() {
    private val repository: SearchRepository = SearchRepository()
    private var associationJob: Job? = null
    private var searchJob: Job? = null
    /**
     * With unlimited capacity, send never suspends, and actions queue until the collector in init
     * reads them one at a time in arrival order.
     */
    val actionChannel = Channel<SearchAction>(Channel.UNLIMITED)
    /**
     * With no replay and no extra buffer, emit suspends until every current subscriber has taken
     * the value, and a value emitted with no subscriber is dropped.
     */
    val stateFlow = MutableSharedFlow<SearchState>()
    /**
     * Assigned only when the ClearSearch load returns; if that load throws, the previous value
     * stays.
     */
    var searchHeaderInfo: SearchHeaderResponse? = null

    init {
        SearchResultWrapper()
        // The collector lives as long as viewModelScope. BeforeSearch, ClearSearch, ExitSearch and
        // ResetSearch do their work in child launches, and StartSearch and StartAssociation return
        // right after starting their own job, so a slow request never holds up the next queued
        // action.
        viewModelScope.launch {
            actionChannel.receiveAsFlow().collect {
                when(it){
                    is SearchAction.StartSearch->{
                        LogUtils.d(TAG, "startSearch and searchWord= ${it.searchWord}")
                        startSearch(it.searchWord,it.source)
                    }
                    is SearchAction.StartAssociationSearch->{
                        LogUtils.d(TAG, "startAssociationSearch and association= ${it.associationWord} and startFrom = ${it.startSource}")
                        startAssociation(it.associationWord,it.startSource)
                    }
                    is SearchAction.BeforeSearch->{
                        val searchWord = it.searchWord
                        val source = it.source
                        LogUtils.d(TAG, "BeforeSearch and searchWord= $searchWord and source = $source")
                        // An empty source emits nothing, so observers get no before-search state
                        // in that case.
                        viewModelScope.launch{
                            if (source.isNotEmpty()){
                                stateFlow.emit(SearchState.BeforeSearchState(searchWord,source))
                            }
                        }
                    }
                    is SearchAction.ClearSearch->{
                        LogUtils.d(TAG,"LoadMainViewData")
                        viewModelScope.launch {
                            // A thrown exception still yields a LoadMainViewDataResult, carrying
                            // null, so observers receive a result either way.
                            val result = try {
                                searchHeaderInfo = repository.loadMainViewData()
                                SearchState.LoadMainViewDataResult(searchHeaderInfo)
                            }catch (e:Exception){
                                SearchState.LoadMainViewDataResult(null)
                            }
                            stateFlow.emit(result)
                        }
                    }
                    is SearchAction.ExitSearch->{
                        LogUtils.d(TAG,"LoadRecommendWords")
                        viewModelScope.launch {
                            // Once the cache holds keys, no request is made, so the network is
                            // only hit until the first successful fill.
                            if (SearchKeyCache.hasKeys()){
                                return@launch
                            }
                            try {
                                @Suppress("UNCHECKED_CAST")
                                val map = CommonNetParams.buildBaseParams() as HashMap<String, String>
                                val retrofit = EdenRetrofitFactory.createRetrofit(RecommendWordsLoader())
                                val service = retrofit.create(SearchSuspendService::class.java)
                                val result = service.getRecommendWordList(map)
                                SearchKeyCache.setKeys(result)
                            }catch (e:Exception){
                                LogUtils.e(TAG, "ex", e)
                            }
                        }
                    }
                    is SearchAction.ResetSearch->{
                        viewModelScope.launch {
                            stateFlow.emit(SearchState.EmptySearchState)
                        }
                    }
                }
            }
        }

    }

    private fun startAssociation(
        associationWord: String, startFrom: Int
    ) {
        // Cancelling first lets only the latest word emit; typing "a" then "ab" quickly stops the
        // "a" request if it is still running.
        cancelAssociationJob()
        LogUtils.d(
            TAG, "start associationRequestJob"
        )
        associationJob = viewModelScope.launch {
            // An empty word still cancels the previous job above, so clearing the text stops a
            // pending suggestion without emitting anything.
            if (associationWord.isEmpty()) {
                return@launch
            }
            try {
                val data = repository.getAssociationSearchResult(associationWord, startFrom)
                // On non-empty data, only BaseItem entries are kept and a ModeText event is posted
                // before the state; null or empty data falls back to ShowMainFragments with the
                // same word, and errors are only logged, emitting no state.
                if (!data.isNullOrEmpty()) {
                    EventBus.getDefault().post(ModeText())
                    stateFlow.emit(SearchState.ShowAssociationFragments(ArrayList(data.filterIsInstance<BaseItem>()), associationWord))
                    return@launch
                }
                stateFlow.emit(SearchState.ShowMainFragments(associationWord))
            } catch (e: Exception) {
                LogUtils.e(TAG, "startAssociation error = ", e)
            }
        }
    }

    private fun startSearch(searchWord: String, searchSource: String?) {
        cancelSearchJob()
        searchJob = viewModelScope.launch {
            if (searchWord.isEmpty()) {
                return@launch
            }
            // The loading state goes out before the request so observers can show progress; a null
            // source becomes an empty string here and in the failed states.
            stateFlow.emit(SearchState.LoadStateLoading(searchWord, searchSource ?: ""))
            val output = repository.getSearchResult(searchWord)
            val data = try {
                // 搜索结果
                if (!output.tabInfoList.isNullOrEmpty()) {
                    LogUtils.d(TAG, "startSearch and SearchActionState.ShowResultFragments")
                    SearchState.ShowResultFragments(output)
                } else if (output.recommendItems.isNullOrEmpty() && SearchKeyCache.loadKeys(SearchSourceHelper.getSearchFrom()) == null) {
                    SearchState.LoadStateFailed(searchWord, searchSource ?: "")
                } else {
                    SearchState.ShowNoResultFragments(output)
                }
            } catch (e: java.lang.Exception) {
                LogUtils.e(TAG, "unTouch Exception")
                SearchState.LoadStateFailed(searchWord, searchSource ?: "")
            }
            stateFlow.emit(data)
            // NotifyInsertWords is sent only after a result with tabs, and always after that
            // result state.
            if (!output.tabInfoList.isNullOrEmpty()){
                stateFlow.emit(SearchState.NotifyInsertWords(searchWord))
            }
        }
    }

    /**
     * Returns at once when no job was ever started, and a job that has already finished is only
     * logged, not cancelled.
     */
    fun cancelAssociationJob() {
        if (associationJob == null) {
            return
        }
        try {
            if (associationJob!!.isActive) {
                LogUtils.d(
                    TAG, "cancel pre associationRequestJob"
                )
                associationJob!!.cancel()
            } else {
                LogUtils.d(
                    TAG, "no need cancel pre associationRequestJob"
                )
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "cancel pre associationRequestJob error = ", e)
        }
    }

    /**
     * Same checks as cancelAssociationJob, applied to the search job.
     */
    fun cancelSearchJob() {
        if (searchJob == null) {
            return
        }
        try {
            if (searchJob!!.isActive) {
                LogUtils.d(
                    TAG, "cancel pre startRequestJob"
                )
                searchJob!!.cancel()
            } else {
                LogUtils.d(
                    TAG, "no need cancel pre startRequestJob"
                )
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "cancel pre startRequestJob error = ", e)
        }
    }

    /**
     * Sending through the channel instead of emitting directly keeps this before-search state in
     * order with the other queued actions; the launch is needed only because send is a suspend
     * call.
     */
    fun dealBeforeIntent(searchWord:String,source:String){
        viewModelScope.launch {
            actionChannel.send(SearchAction.BeforeSearch(searchWord,source))
        }
    }

    companion object {
        private const val TAG = "SearchViewModel"
    }

}
