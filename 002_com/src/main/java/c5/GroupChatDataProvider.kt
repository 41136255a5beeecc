package c5

import android.content.Context
import search.SearchIndexEntry
import search.SearchResource

/**
 * Base of the settings-search index providers: the provider serves the entries a subclass builds
 * for the given context as its raw index data.
 */
abstract class GroupChatDataProvider {

    abstract fun getRawDataToIndex(context: Context?): MutableList<SearchIndexEntry>

    fun getIndexEntries(context: Context?): List<SearchIndexEntry> = getRawDataToIndex(context)

    /** Keys the settings search is to leave out; none unless a subclass names some. */
    open fun getNonIndexableKeys(context: Context?): List<String> = emptyList()

    /** Preference XML files to index; none unless a subclass names some. */
    open fun getXmlResourcesToIndex(context: Context?): List<SearchResource> = emptyList()
}
