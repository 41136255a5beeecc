/*
 * Backs a contact picker. It loads the user's followed contacts from the forum service page by
 * page, and on the first page it puts up to five recently picked contacts from a local database
 * ahead of them. It also runs debounced contact searches. getData posts rows to atContacts and
 * paging state to hasMore, and it carries a cursor (lastId, lastName) from one call to the next,
 * so pages must be requested in order starting at 1. submitQuery feeds queryFlow, whose collector
 * in init calls performSearch and posts to searchResults, while insertSearchDb records picked
 * contacts for the recent section.
 */
package com.vivo.space.forum.contact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import account2.UserInfoManager
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.SelectContactDb
import com.vivo.space.forum.db.SelectContactEntity
import com.vivo.space.forum.entity.ForumContactSearchRequestBean
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumUserFollowsAndFansRequestBean
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter

class SelectContactInfoViewModel : ViewModel() {
    /**
     * Holds a mixed row list of String section titles, a
     * ContactDividerItemViewDelegate.DividerInfo and SelContactBean items. Each assignment carries
     * only the rows of one load: on page 1 with recents, the recent block is posted first and then
     * replaced by the follow rows.
     */
    val atContacts = MutableLiveData<List<Any>>()
    val hasMore = MutableLiveData<Boolean?>()
    /**
     * Sent as the request's lastId. After each successful page it holds the openId of that page's
     * last user, or null if the page was empty.
     */
    private var lastName: String? = ""
    /**
     * Echoes the previous response's directTrans into the next request, and both cursors start
     * empty for page 1.
     */
    private var lastId: String? = ""

    val searchResults = MutableLiveData<List<SelContactBean>>()

    /**
     * A StateFlow skips a value equal to its current one, so submitting the same text again does
     * not start a new search.
     */
    private val queryFlow = MutableStateFlow("")

    init {
        // Search once typing pauses for 300 ms; empty queries are skipped
        viewModelScope.launch {
            queryFlow
                .debounce(300)
                .filter { it.isNotEmpty() }
                .collectLatest {
                    performSearch(it)
                }
        }
    }

    fun getData(pageNum: Int) {
        viewModelScope.launch {
            // Tells drawTitle that the "mine contacts" title was already added after the recent
            // block.
            var isRecent = false
            if (pageNum == 1) {
                val recentList: ArrayList<Any> = withContext(Dispatchers.IO) {
                    queryRecentAtContacts()
                }
                if (recentList.isNotEmpty()) {
                    isRecent = true
                    // With two recent contacts the list becomes [lately title, c1, c2, divider,
                    // mine title].
                    recentList.add(0, ResourceUtils.getString2(R.string.space_forum_lately_at))
                    recentList.add(ContactDividerItemViewDelegate.DividerInfo())
                    recentList.add(ResourceUtils.getString2(R.string.space_forum_mine_contacts))
                    atContacts.value = recentList
                }
            }

            val request = ForumUserFollowsAndFansRequestBean().apply {
                this.setDirectTrans(this@SelectContactInfoViewModel.lastId)
                this.setPageNum(pageNum)
                // Fixed page size of 20.
                this.setPageSize("20".toInt())
                this.setLastId(lastName)
                this.setQueryOpenId(UserInfoManager.getInstance().getOpenId())
            }
            val bbsService = ForumKotlinApiService.ServiceFactory.createBbsService()
            // Suspends inside viewModelScope, which runs on the main dispatcher, so the LiveData
            // assignments below happen on the main thread.
            val result = bbsService.getForumOtherFollowsList2(request)
            if (result.isSuccess()) {
                val data = result.data
                lastId = data?.directTrans
                hasMore.value = data?.isHasNext

                // Updated before the null check on the list, so an empty or missing list leaves
                // the cursor null for the next page.
                lastName = data?.list?.lastOrNull()?.user?.openId
                val list: List<ForumFollowAndFansUserDtoBean>? = data?.list
                if (list != null) {
                    // Entries without a user are dropped, and missing openId, avatar, bbsName or
                    // vivoNum become "".
                    val list2: List<SelContactBean> = list.mapNotNull { itemBean ->
                        itemBean.user?.let {
                            SelContactBean(
                                it.openId ?: "",
                                it.avatar ?: "",
                                it.bbsName ?: "",
                                it.userType,
                                it.designationName,
                                it.designationTypeIcon,
                                it.vivoNum ?: ""
                            )
                        }
                    }

                    atContacts.value = drawTitle(list2, pageNum, isRecent)
                }
            }
            // An error is logged only when hasError() also reports one. A failed load leaves
            // atContacts, hasMore and both cursors unchanged.
            result.error?.let {
                if (result.hasError()) {
                    LogUtils.e("SelectContactInfoViewModel", "getData failed :${it}")
                }
            }
        }
    }


    private fun drawTitle(
        list2: List<SelContactBean>,
        page: Int,
        isRecent: Boolean
    ): List<Any> {
        // Page 1 with no recents gives [mine title, ...list2]. Page 1 with recents, or any later
        // page, gives list2 as is.
        return if (page == 1 && !isRecent) {
            listOf(ResourceUtils.getString2(R.string.space_forum_mine_contacts)) + list2
        } else {
            list2
        }
    }

    private suspend fun performSearch(query: String) {
        val request = ForumContactSearchRequestBean(query)

        val result =
            ForumKotlinApiService.ServiceFactory.createBbsService().getContactPersons(request)

        if (result.isSuccess()) {
            val list = result.data?.list
            // A missing list posts an empty list and clears earlier results, while a failed
            // request keeps the previous results.
            searchResults.value = list?.map {
                SelContactBean(
                    it.openId ?: "",
                    it.avatar ?: "",
                    it.bbsName ?: "",
                    it.userType,
                    it.designationName,
                    it.designationTypeIcon,
                    it.vivoNumber ?: ""
                )
            } ?: emptyList()
        }
        result.error?.let {
            if (result.hasError()) {
                LogUtils.e("SelectContactInfoViewModel", "performSearch failed :${it}")
            }
        }
    }


    // Reads at most the first five stored recent contacts
    private suspend fun queryRecentAtContacts(): ArrayList<Any> {
        val selContactDao =
            SelectContactDb.getDatabase(BaseApplication.getInstance()).getContactDao()
        val allContacts = selContactDao.getAllContacts()
        val list = arrayListOf<Any>()
        // Takes the first min(size, 5) rows in getAllContacts order: 8 stored gives indices 0–4,
        // and 3 stored gives 0–2.
        for (i in 0 until if (allContacts.size < 5) allContacts.size else 5) {
            val bean = allContacts[i]
            list.add(
                SelContactBean(
                    bean.tid,
                    bean.img,
                    bean.name,
                    bean.type,
                    bean.designationName,
                    bean.designationTypeIcon,
                    bean.vivoNum
                )
            )
        }
        return list
    }

    // Known contacts get a fresh date; with five or more stored, the last one is overwritten instead of inserting
    fun insertSearchDb(list: List<SelContactBean>) {
        val selContactDao =
            SelectContactDb.getDatabase(BaseApplication.getInstance()).getContactDao()

        viewModelScope.launch(Dispatchers.IO) {
            for (selectContactBean in list) {
                // Reread for each picked contact, so rows inserted for earlier items in the same
                // call count toward the limit of five.
                val allContacts = selContactDao.getAllContacts()
                val curTidContact = selContactDao.getContactByTid(selectContactBean.userId)

                if (null != curTidContact) {
                    curTidContact.date = System.currentTimeMillis()
                    selContactDao.updateContacts(curTidContact)
                } else if (allContacts.size >= 5) {
                    // The row replaced is whichever one getAllContacts returns last, and it is
                    // refetched by its tid before being overwritten.
                    val curCon = allContacts[allContacts.size - 1]
                    val lastTidContact = selContactDao.getContactByTid(curCon.tid)
                    if (null != lastTidContact) {
                        // The row keeps its identity but takes the new contact's tid and fields,
                        // so the database still holds no more than the rows it already had.
                        lastTidContact.tid = selectContactBean.userId
                        lastTidContact.img = selectContactBean.img
                        lastTidContact.name = selectContactBean.name
                        lastTidContact.type = selectContactBean.userType
                        lastTidContact.date = System.currentTimeMillis()
                        lastTidContact.designationTypeIcon =
                            selectContactBean.designationTypeIcon
                        lastTidContact.vivoNum = selectContactBean.vivoNum
                        lastTidContact.designationName =
                            selectContactBean.designationName ?: ""
                        selContactDao.updateContacts(lastTidContact)
                    }
                } else {
                    // Only reached while fewer than five rows exist and this userId is not stored
                    // yet.
                    val contactEntity = SelectContactEntity(
                        0,
                        selectContactBean.userId,
                        selectContactBean.img,
                        selectContactBean.name,
                        selectContactBean.userType,
                        System.currentTimeMillis(),
                        selectContactBean.designationTypeIcon,
                        selectContactBean.designationName ?: "",
                        selectContactBean.vivoNum
                    )
                    selContactDao.insertContacts(contactEntity)
                }
            }
        }
    }

    fun submitQuery(query: String) {
        // Empty text never reaches queryFlow, so clearing the search box leaves the last query in
        // place without searching again.
        if (query.isEmpty()) {
            LogUtils.d("SelectContactInfoViewModel", "query is empty")
            return
        }
        // Each new value restarts the 300 ms debounce window in init.
        queryFlow.value = query
    }
}
