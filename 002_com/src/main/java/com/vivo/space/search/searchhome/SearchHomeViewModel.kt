/*
 * Keeps a search home screen's history words and hot product list. Requests arrive as
 * SearchHomeEvent values on channel, and answers go out as SearchHomeResult values on flow. The
 * init block collects the channel for the view model's life and launches one coroutine per event,
 * so handlers may emit in a different order than their events were sent. History goes through the
 * Room DAO and hot products come from SearchRepository.
 */
package com.vivo.space.search.searchhome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.search.db.SearchDataBase
import com.vivo.space.search.repository.SearchRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.n0_2
import searchhistory.SearchHistoryEntity

class SearchHomeViewModel : ViewModel() {
    /**
     * With no replay, a result emitted while nothing collects sharedFlow is lost, and sharedFlow
     * exposes this same mutable instance.
     */
    private val flow = MutableSharedFlow<SearchHomeResult>()
    val sharedFlow get() = flow

    /**
     * Because the channel is unlimited, send never suspends while the channel is open.
     */
    val channel: Channel<SearchHomeEvent> = Channel(Channel.UNLIMITED)
    /**
     * Room applies MIGRATION_1_2 for an upgrade from version 1 to 2, and drops and recreates the
     * tables for any other version jump.
     */
    private var database: SearchDataBase? = Room.databaseBuilder(
        BaseApplication.getInstance(), SearchDataBase::class.java, "search.db"
    ).fallbackToDestructiveMigration().addMigrations(SearchDataBase.MIGRATION_1_2).build()
    private val repository = SearchRepository()

    init {

        viewModelScope.launch {
            channel.receiveAsFlow().collect {
                // Each branch runs the handler shown in it: DeleteHistoryEvent reloads the history
                // list, ResetEvent deletes every history word and ClearHistoryEvent fetches hot
                // products.
                when (it) {
                    is SearchHomeEvent.InsertWords -> {
                        viewModelScope.launch {
                            insertWords(it.newWords)
                        }
                    }
                    is SearchHomeEvent.DeleteHistoryEvent -> {
                        viewModelScope.launch {
                            queryHistoryWord()
                        }
                    }
                    is SearchHomeEvent.ResetEvent -> {
                        viewModelScope.launch {
                            deleteHistoryWord()
                        }
                    }
                    is SearchHomeEvent.ClearHistoryEvent -> {
                        viewModelScope.launch {
                            getHotList()
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        database?.close()
        // Any handler that starts after this gets a null dao, so the safe calls skip its DAO
        // steps.
        database = null
    }

    private suspend fun deleteHistoryWord() {
        var result: SearchHomeResult
        try {
            val dao = database?.searchHistoryDao()
            withContext(n0_2.b()) {
                dao?.deleteAll()
            }
            // EmptyResult is emitted whether the deletion succeeds or throws, so the collector
            // cannot tell the two apart.
            result = SearchHomeResult.EmptyResult
        } catch (e: Exception) {
            result = SearchHomeResult.EmptyResult

        }
        flow.emit(result)
    }

    private suspend fun getHotList() {
        var result: SearchHomeResult
        try {
            val list = repository.getHotList(BaseApplication.getInstance())
            // A null list, an empty list and a thrown exception all give a false flag with an
            // empty list.
            result = if (list != null && list.isNotEmpty()) {
                SearchHomeResult.GetHotProductListResult(true, list)
            } else {
                SearchHomeResult.GetHotProductListResult(false, arrayListOf())
            }
        } catch (e: Exception) {
            result = SearchHomeResult.GetHotProductListResult(false, arrayListOf())
        }
        flow.emit(result)
    }

    private suspend fun insertWords(newWords: String) {
        var result: SearchHomeResult
        try {
            val dao = database?.searchHistoryDao()
            withContext(n0_2.b()) {
                // The lookup and the write share one withContext block, so a stored word gets its
                // row updated instead of a second row.
                val searchHistoryEntity = dao?.queryByWords(newWords)
                if (searchHistoryEntity != null) {
                    // an existing word only gets its search time refreshed
                    searchHistoryEntity.searchTime = System.currentTimeMillis()
                    dao?.update(searchHistoryEntity)
                } else {
                    dao?.insert(SearchHistoryEntity(System.currentTimeMillis(), newWords))
                }
            }
            result = SearchHomeResult.UpdateHistoryItems(newWords)
        } catch (e: Exception) {
            // On failure the result carries an empty word in place of newWords.
            result = SearchHomeResult.UpdateHistoryItems("")
        }

        flow.emit(result)
    }

    private suspend fun loadMainViewData() {
        var result: SearchHomeResult
        try {
            val homeViewDataResult = repository.loadMainViewData()
            result = SearchHomeResult.LoadHomeViewDataResult(homeViewDataResult)
        } catch (e: Exception) {
            result = SearchHomeResult.LoadHomeViewDataResult(null)
        }

        flow.emit(result)
    }

    private suspend fun queryHistoryWord() {
        var result: SearchHomeResult
        try {
            val dao = database?.searchHistoryDao()
            val history = withContext(n0_2.b()) {
                dao?.getAll()
            }
            val items = arrayListOf<String>()
            if (history != null && history.isNotEmpty()) {
                // at most 20 history words are shown
                val max = history.size.coerceAtMost(20)
                // Entries are kept in the order getAll returns them: with 35 rows, max is 20 and
                // indexes 0 to 19 are copied, and with 5 rows all five are copied.
                for (index in 0 until max) {
                    items.add(history[index].searchWords)
                }
            }
            result = SearchHomeResult.QueryHistoryItems(items)
        } catch (e: Exception) {
            result = SearchHomeResult.QueryHistoryItems(arrayListOf())
        }

        flow.emit(result)
    }
}
