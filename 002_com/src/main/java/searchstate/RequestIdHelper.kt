package searchstate

import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.search.R
import com.vivo.space.search.SearchSourceHelper
import search.state.SearchWordState

/**
 * What the search result tabs report with each exposure and click: the keyword and request id of
 * the running search (kept by SearchWordState, which SearchActivity fills when a search starts),
 * where the search came from, and the tab, forum sub tab and product sort the user has chosen.
 */
object RequestIdHelper {

    const val FORUM_TAB_TOPIC = "topic"
    const val FORUM_TAB_USER = "user"
    const val FORUM_TAB_GROUP = "group"

    /** Tab names the result items carry, as the result tabs show them. */
    @JvmField
    val FORUM_TAB_NAME: String = tabName(R.string.space_search_forum_tab)

    @JvmField
    val PRODUCT_TAB_NAME: String = tabName(R.string.space_search_phone_tab)

    @JvmField
    val HOT_SEARCH_TITLE: String = tabName(R.string.space_search_hot_search_title)

    /** The tab a header bean belongs to: the product tab, or the forum tab for SOURCE_FORUM. */
    @JvmField
    val searchSource: String = PRODUCT_TAB_NAME

    @JvmField
    val SOURCE_FORUM: String = FORUM_TAB_NAME

    private var currentTab = 0
    private var forumType = 0
    private var orderType = 1
    private var reported = false

    private fun tabName(id: Int): String = BaseApplication.getInstance().getString(id)

    @JvmStatic
    fun getInstance(): RequestIdHelper = this

    @JvmStatic
    fun instance(): RequestIdHelper = this

    /** Request id of the running search. */
    @JvmStatic
    fun getRequestId(): String = SearchWordState.getSavedKeyword()

    @get:JvmName("requestIdValue")
    val requestId: String
        get() = getRequestId()

    @JvmStatic
    fun requestId(): String = getRequestId()

    @JvmStatic
    fun getReqId(): String = getRequestId()

    @JvmStatic
    fun getSearchReqId(): String = getRequestId()

    @JvmStatic
    fun getForumRequestId(): String = getRequestId()

    /** Request id of the suggestion list shown while typing. */
    @JvmStatic
    fun getAssociationReqId(): String = SearchWordState.getLoopWord()

    @JvmStatic
    fun getKeyword(): String = SearchWordState.getInstance().source

    @JvmStatic
    fun getKeyWord(): String = getKeyword()

    @JvmStatic
    fun keyword(): String = getKeyword()

    @JvmStatic
    fun searchKeyword(): String = getKeyword()

    /** The entry the search was started from (the value SearchActivity stores as extra). */
    @JvmStatic
    fun getSource(): String = SearchWordState.getInstance().extra ?: ""

    @JvmStatic
    fun source(): String = getSource()

    @JvmStatic
    fun getSearchFrom(): Int = SearchSourceHelper.getSearchFrom()

    @JvmStatic
    fun setCurrentTab(tab: Int) {
        currentTab = tab
    }

    @JvmStatic
    fun setForumType(type: Int) {
        forumType = type
    }

    @JvmStatic
    fun getForumSubTab(): String = when (forumType) {
        1 -> FORUM_TAB_USER
        2 -> FORUM_TAB_GROUP
        else -> FORUM_TAB_TOPIC
    }

    @JvmStatic
    fun setOrderType(type: Int) {
        orderType = type
    }

    /** The product sort chosen on the product tab. */
    @JvmStatic
    fun getSort(): String = orderType.toString()

    @JvmStatic
    fun getProductSubTab(): String = getSort()

    /** The sub tab of the result tab shown now: the forum sub tab on the forum tab, else the sort. */
    @JvmStatic
    fun getSubTab(): String = if (currentTab == 2) getForumSubTab() else getSort()

    /** Whether the all-results module exposure has been reported for this search. */
    @JvmStatic
    fun setReported(value: Boolean) {
        reported = value
    }

    @JvmStatic
    fun isModuleShown(): Boolean = reported

    /** Whether the all-results list has more pages; nothing in the result tabs sets it yet. */
    private var moreResults = false

    @JvmStatic
    fun hasMore(): Boolean = moreResults
}
