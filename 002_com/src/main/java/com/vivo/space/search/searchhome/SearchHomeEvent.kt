/*
 * Sealed set of search home events: inserting a word, deleting or clearing history, and resetting.
 */
package com.vivo.space.search.searchhome

sealed class SearchHomeEvent {
    data class InsertWords(val newWords: String) : SearchHomeEvent()
    object DeleteHistoryEvent : SearchHomeEvent()
    object ClearHistoryEvent : SearchHomeEvent()
    object ResetEvent : SearchHomeEvent()
}
