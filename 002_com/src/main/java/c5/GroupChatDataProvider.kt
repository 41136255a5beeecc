package c5

import android.content.Context
import search.SearchIndexEntry

/**
 * Base of the settings-search index providers: the provider serves the entries a subclass builds
 * for the given context as its raw index data.
 */
abstract class GroupChatDataProvider {

    abstract fun getRawDataToIndex(context: Context?): MutableList<SearchIndexEntry>

    fun getIndexEntries(context: Context?): List<SearchIndexEntry> = getRawDataToIndex(context)
}
