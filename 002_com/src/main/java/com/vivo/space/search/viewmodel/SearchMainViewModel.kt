/*
 * Turns search intents sent into an unbounded channel into results emitted on a shared flow. The
 * init block collects the channel in viewModelScope and hands each intent to a handler. Each
 * handler launches its own coroutine, so results can arrive in a different order from their
 * intents. History work goes through a Room database that is opened when the ViewModel is built
 * and closed in onCleared, while hot words come from the repository. Each handler catches
 * exceptions and still emits a result, which is empty on failure.
 */
package com.vivo.space.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.search.db.SearchDataBase
import com.vivo.space.search.repository.SearchRepository
import searchhistory.SearchHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvi.SearchIntent
import mvi.SearchResult

/**
 * Search内部主页面的ViewModel
 */
class SearchMainViewModel : ViewModel() {

    private val repository = SearchRepository()

    /**
     * With unlimited capacity, sending never suspends while the channel is open, so intents queue
     * until the collector in init takes them.
     */
    val intentChannel: Channel<SearchIntent> = Channel<SearchIntent>(Channel.UNLIMITED)

    /**
     * With no replay or buffer, results emitted while nothing collects are dropped, and emit waits
     * until each current collector has taken the value.
     */
    val resultFlow: MutableSharedFlow<SearchResult> = MutableSharedFlow<SearchResult>()

    /**
     * Nullable so onCleared can drop it; calls through ?. then do nothing and yield the default
     * result. Room uses the 1→2 migration when it applies, and otherwise recreates the tables,
     * which loses the stored history.
     */
    private var database: SearchDataBase? = Room.databaseBuilder(
        BaseApplication.getInstance(),
        SearchDataBase::class.java, "search.db"
    )
        .fallbackToDestructiveMigration()
        .addMigrations(SearchDataBase.migrationFrom1To2)
        .build()

    override fun onCleared() {
        super.onCleared()
        database?.close()
        database = null
    }

    init {
        viewModelScope.launch {
            // receiveAsFlow delivers each intent to only one collector, so every intent is handled
            // once.
            intentChannel.receiveAsFlow().collect { intent ->
                when (intent) {
                    is SearchIntent.Insert -> insertWords(intent.word)
                    is SearchIntent.QueryHistory -> queryHistoryWord()
                    is SearchIntent.DeleteHistory -> deleteHistoryWord()
                    is SearchIntent.HotList -> getHotList()
                }
            }
        }
    }

    private fun insertWords(newWords: String) {
        viewModelScope.launch {
            resultFlow.emit(
                try {
                    val searchHistoryDao = database?.searchHistoryDao()
                    var entity: SearchHistoryEntity? = null
                    // The lookup and the write run together on the IO dispatcher. Inserting
                    // "phone" twice only refreshes the time on the existing row instead of adding
                    // a duplicate.
                    withContext(Dispatchers.IO) {
                        entity = searchHistoryDao?.findByWord(newWords)
                        if (entity != null) {
                            entity!!.updateTime(System.currentTimeMillis())
                            searchHistoryDao?.update(entity!!)
                        } else {
                            searchHistoryDao?.insert(SearchHistoryEntity(System.currentTimeMillis(), newWords))
                        }
                    }
                    SearchResult.InsertWord(newWords)
                } catch (e: Exception) {
                    // On failure, the result carries an empty word.
                    SearchResult.InsertWord("")
                }
            )
        }
    }

    private fun queryHistoryWord() {
        viewModelScope.launch {
            resultFlow.emit(
                try {
                    val searchHistoryDao = database?.searchHistoryDao()
                    val mItems: List<SearchHistoryEntity>? = withContext(Dispatchers.IO) {
                        searchHistoryDao?.getAll()
                    }
                    val wordList = arrayListOf<String>()
                    if (!mItems.isNullOrEmpty()) {
                        // Keeps at most the first 20 words in DAO order. With 35 rows this gives
                        // 20 words, and with 5 rows it gives all 5.
                        for (i in 0..<mItems.size.coerceAtMost(20)) {
                            wordList.add(mItems[i].word)
                        }
                    }
                    SearchResult.HistoryWords(wordList)
                } catch (e: Exception) {
                    SearchResult.HistoryWords(arrayListOf())
                }
            )
        }
    }

    private fun deleteHistoryWord() {
        viewModelScope.launch {
            try {
                val searchHistoryDao = database?.searchHistoryDao()
                withContext(Dispatchers.IO) {
                    searchHistoryDao?.deleteAll()
                }
            } catch (e: Exception) {
            }
            // Emitted after the try, so DeleteDone is sent even when the delete failed or the
            // database was null.
            resultFlow.emit(SearchResult.DeleteDone)
        }
    }

    private fun getHotList() {
        viewModelScope.launch {
            resultFlow.emit(
                try {
                    val list: MutableList<String>? = repository.getHotList(BaseApplication.getInstance())
                    // A null or empty list gives an empty HotList flagged false. A list with words
                    // is passed on flagged true.
                    if (list.isNullOrEmpty()) {
                        SearchResult.HotList(arrayListOf(), false)
                    } else {
                        SearchResult.HotList(list, true)
                    }
                } catch (e: Exception) {
                    SearchResult.HotList(arrayListOf(), false)
                }
            )
        }
    }

    /**
     * Wraps the repository's main view data in a MainView result, or null if it throws.
     */
    private fun loadMainViewData() {
        viewModelScope.launch {
            resultFlow.emit(
                try {
                    val data = repository.getMainViewData()
                    SearchResult.MainView(data)
                } catch (e: Exception) {
                    SearchResult.MainView(null)
                }
            )
        }
    }
}
