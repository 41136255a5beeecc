/*
 * Opens the forum search result page through the route /forum/searchResult on the Flutter base
 * activity. The search key from the intent and a fixed module name go to the Flutter side as
 * launch arguments.
 */
package com.vivo.space.forum.flutter.search

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.flutter.BaseForumFlutterActivity
import com.vivo.space.lib.activitystack.SafeIntent

@Route(path = "/forum/searchResult")
class ForumSearchResultActivity : BaseForumFlutterActivity() {
    /**
     * A missing searchKey extra becomes an empty string, so the map always holds both keys, in
     * insertion order: searchKey, then moduleName.
     */
    override fun buildLaunchArgs(): LinkedHashMap<String, Any?> {
        val safeIntent = SafeIntent(intent)
        val searchKey = safeIntent.getStringExtra("searchKey")
        val paramsMap = LinkedHashMap<String, Any?>()
        paramsMap.put("searchKey", searchKey ?: "")
        paramsMap.put("moduleName", ENTRY_ACTIVITY)
        return paramsMap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val ENTRY_ACTIVITY = "ForumSearchResultActivity"
    }
}
