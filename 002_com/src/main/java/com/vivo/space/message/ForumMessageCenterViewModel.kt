/*
 * Keeps the forum message centre's session list. Four inputs (function sessions, ordinary
 * sessions, group-chat top items with all group-chat messages, and user info) each set a loaded
 * flag. Nothing is published until all four flags are set. Each later change rebuilds the list:
 * pushed and top items sorted newest first come before ordinary items sorted by update time. Index
 * actions from the UI act on positions in that published list and pass the chosen item to
 * MessageSessionListHelper, whose callback rebuilds the list again.
 */
package com.vivo.space.message

import androidx.constraintlayout.widget.b_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.i3_2
import com.google.gson.Gson
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.entity.ForumQueryUserInfoServerBean
import com.vivo.space.lib.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import logging.IndexLog
import kotlin.math.max

class ForumMessageCenterViewModel : ViewModel() {

    /**
     * These four flags are only ever set to true, never cleared. Once all are set, every later
     * setter call or helper callback rebuilds the list at once.
     */
    private var functionListLoaded: Boolean = false
    private var sessionListLoaded: Boolean = false
    private var groupChatListLoaded: Boolean = false
    private var userInfoLoaded: Boolean = false

    /**
     * Stored inputs. calculateTopList reads them, and updateUserInfo changes their sessions in
     * place.
     */
    private var functionSessionList: MutableList<MessageSessionModel> = mutableListOf()
    private var sessionList: MutableList<MessageSessionModel> = mutableListOf()
    private var topList: MutableList<MessageSessionModel> = mutableListOf()
    private var allGroupChatMessages: MutableList<MessageSessionModel> = mutableListOf()

    private var sessionListLiveEvent: SingleLiveEvent<List<MessageSessionModel>> =
        SingleLiveEvent()
    /**
     * This is the same object as sessionListLiveEvent, so writes to the private field reach
     * observers of sessionListLiveData.
     */
    private val _sessionListLiveEvent: SingleLiveEvent<List<MessageSessionModel>> =
        sessionListLiveEvent
    val sessionListLiveData: SingleLiveEvent<List<MessageSessionModel>>
        get() = _sessionListLiveEvent

    /**
     * Runs in viewModelScope, so the rebuild happens in a coroutine on the main thread and not
     * inside the caller's own call.
     */
    private fun calculateTopList() {
        viewModelScope.launch {
            // Function sessions are added before ordinary sessions. This order decides which item
            // comes first when the later stable sorts find equal times.
            val list: MutableList<MessageSessionModel> = mutableListOf()
            // Items are deep-copied through a JSON round trip; on failure the original item is used
            val functionClonedList: MutableList<MessageSessionModel> = mutableListOf()
            for (item in functionSessionList) {
                val clonedItem =
                    try {
                        Gson().fromJson(
                            Gson().toJson(item), MessageSessionModel::class.java
                        )
                    } catch (e: Exception) {
                        i3_2.a(
                            "deepClone ",
                            e.message.toString(),
                            "ForumExtend",
                            "e")
                        null
                    } ?: item
                functionClonedList.add(clonedItem)
            }
            // The JSON copies keep filterAction and the published list apart from the stored
            // objects that updateUserInfo changes later.
            list.addAll(functionClonedList)
            val sessionClonedList: MutableList<MessageSessionModel> = mutableListOf()
            for (item in sessionList) {
                val clonedItem =
                    try {
                        Gson().fromJson(
                            Gson().toJson(item), MessageSessionModel::class.java
                        )
                    } catch (e: Exception) {
                        i3_2.a(
                            "deepClone ",
                            e.message.toString(),
                            "ForumExtend",
                            "e")
                        null
                    } ?: item
                sessionClonedList.add(clonedItem)
            }
            list.addAll(sessionClonedList)
            // Items with a push time above zero go to the top block. A null push time counts as 0
            // and goes to the normal block.
            val filteredList = MessageSessionListHelper.filterAction(list)
            val pushedList = mutableListOf<MessageSessionModel>()
            val normalList = mutableListOf<MessageSessionModel>()
            for (item in filteredList) {
                if ((item.pushTime ?: 0L) > 0L) {
                    pushedList.add(item)
                } else {
                    normalList.add(item)
                }
            }
            // Pushed items and the group-chat topList are joined, then sorted newest first by
            // their latest time.
            val mergedTopList = (pushedList + topList)
                .sortedWith(TopTimeComparator())
                .toMutableList()
            // Only group-chat messages with a push time of zero or less go into the lower block. A
            // null push time here throws at the !! operator, so every group-chat item needs a push
            // time.
            val groupChatList = mutableListOf<MessageSessionModel>()
            for (item in allGroupChatMessages) {
                if (item.pushTime!! <= 0L) {
                    groupChatList.add(item)
                }
            }
            val mergedOtherList = (normalList + groupChatList)
                .sortedWith(UpdateTimeComparator())
                .toMutableList()
            // The top block always comes before the rest, whatever the times. Index arguments to
            // removeIndex, topMessage and cancelTopMessage count from position 0 of this combined
            // list.
            sessionListLiveEvent.value = ArrayList(mergedTopList + mergedOtherList)
        }
    }

    // Newest first, by the later of push time and update time
    private class TopTimeComparator :
        Comparator<MessageSessionModel> {
        /**
         * The arguments are swapped on purpose so the order is descending. Example: A has push 500
         * and update 300, giving 500. B has a null push and update 400, giving 400. compare(A, B)
         * compares 400 with 500, returns a negative number, and so A comes first.
         */
        override fun compare(
            p0: MessageSessionModel?,
            p1: MessageSessionModel?,
        ): Int {
            val item0PushTime: Long = p1!!.pushTime ?: 0L
            val item0UpdateTime: Long = p1!!.time
            val item1PushTime: Long = p0!!.pushTime ?: 0L
            val item1UpdateTime: Long = p0!!.time
            val item0Time = max(item0PushTime, item0UpdateTime)
            val item1Time = max(item1PushTime, item1UpdateTime)
            return compareValues(item0Time, item1Time)
        }
    }

    // Newest first, by update time
    private class UpdateTimeComparator :
        Comparator<MessageSessionModel> {
        /**
         * The operands are swapped here too, so a larger update time sorts earlier. A stable sort
         * keeps the input order for equal times.
         */
        override fun compare(p0: MessageSessionModel?, p1: MessageSessionModel?): Int {
            val time0: Long = p1!!.time
            val time1: Long = p0!!.time
            return compareValues(time0, time1)
        }
    }

    /**
     * Reports true only after all four inputs have arrived at least once, in any order.
     */
    fun isAllLoaded(): Boolean {
        return functionListLoaded
                && sessionListLoaded
                && groupChatListLoaded
                && userInfoLoaded
    }

    fun markFunctionListLoaded() {
        this.functionListLoaded = true
    }

    fun markSessionListLoaded() {
        this.sessionListLoaded = true
    }

    fun markGroupChatListLoaded() {
        this.groupChatListLoaded = true
    }

    private fun refreshTopListIfReady() {
        if (isAllLoaded()) {
            calculateTopList()
        }
    }

    /**
     * For each server entry, only the first sessionType 0 session whose otherOpenId matches is
     * given the user info in each stored list. Later duplicates keep their old info. The server's
     * bbsName becomes nickName.
     */
    fun updateUserInfo(list: List<ForumQueryUserInfoServerBean.DataBean.ListBean>) {
        for (itemInfo in list) {
            val sessionIndex =
                sessionList.indexOfFirst {
                    it.sessionType == 0
                            && it.session.otherOpenId == itemInfo.openId
                }
            if (sessionIndex != -1) {
                val session = sessionList[sessionIndex].session
                session.userInfo =
                    UserInfo(
                        openId = itemInfo.openId,
                        avatar = itemInfo.avatar,
                        nickName = itemInfo.bbsName,
                        userType = itemInfo.userType,
                        designationName = itemInfo.designationName,
                        designationTypeIcon = itemInfo.designationTypeIcon,
                    )
            }
            val functionIndex =
                functionSessionList.indexOfFirst {
                    it.sessionType == 0
                            && it.session.otherOpenId == itemInfo.openId
                }
            if (functionIndex != -1) {
                val session = functionSessionList[functionIndex].session
                session.userInfo =
                    UserInfo(
                        openId = itemInfo.openId,
                        avatar = itemInfo.avatar,
                        nickName = itemInfo.bbsName,
                        userType = itemInfo.userType,
                        designationName = itemInfo.designationName,
                        designationTypeIcon = itemInfo.designationTypeIcon,
                    )
            }
        }
        // Unlike the list setters, this sets its flag and may rebuild in the same call, because it
        // is not launched in a coroutine.
        userInfoLoaded = true
        if (isAllLoaded()) {
            calculateTopList()
        }
    }

    /**
     * The index is read from the last published list. If nothing has been published yet, the list
     * is empty and every index is out of range.
     */
    fun removeIndex(index: Int) {
        viewModelScope.launch {
            val list = sessionListLiveEvent.value ?: emptyList()
            if (index in list.indices) {
                val item = list[index]
                // Items with sessionType 2 do not call the helper, but the log line below is still
                // written for them.
                if (item.sessionType != 2) {
                    // The helper is given 2 and a rebuild callback. The published list only
                    // changes when that callback runs.
                    MessageSessionListHelper.insertAction(
                        item,
                        2
                    ) { calculateTopList() }
                }
                b_2.b(
                    index,
                    "remove at ",
                    "ForumMessageCenterViewModel")
            } else {
                IndexLog.print(
                    index,
                    "removeIndex: Index ",
                    " is out of bounds",
                    "ForumMessageCenterViewModel")
            }
        }
    }

    fun topMessage(index: Int) {
        viewModelScope.launch {
            val list = sessionListLiveEvent.value ?: emptyList()
            if (index in list.indices) {
                val item = list[index]
                // This is the same flow as removeIndex, except the helper is given 1.
                if (item.sessionType != 2) {
                    MessageSessionListHelper.insertAction(
                        item,
                        1
                    ) { calculateTopList() }
                }
                b_2.b(
                    index,
                    "topMessage at ",
                    "ForumMessageCenterViewModel")
            } else {
                IndexLog.print(
                    index,
                    "topMessage: Index ",
                    " is out of bounds",
                    "ForumMessageCenterViewModel")
            }
        }
    }

    fun cancelTopMessage(index: Int) {
        viewModelScope.launch {
            // This reads the same element as the bounds-checked item below, so the item passed to
            // the helper is the one at the index.
            val message = sessionListLiveEvent.value?.getOrNull(index)
            val list = sessionListLiveEvent.value ?: emptyList()
            if (index in list.indices) {
                val item = list[index]
                if (item.sessionType != 2) {
                    MessageSessionListHelper.delActionForMessage(message ?: item) {
                        calculateTopList()
                    }
                }
            } else {
                IndexLog.print(
                    index,
                    "cancelTopMessage: Index ",
                    " is out of bounds",
                    "ForumMessageCenterViewModel")
            }
        }
    }

    /**
     * Each setter copies the list it is given, replaces the stored list, sets its flag, and then
     * rebuilds only if the other inputs have also arrived.
     */
    fun setFunctionSessionList(list: List<MessageSessionModel>) {
        viewModelScope.launch {
            this@ForumMessageCenterViewModel.functionSessionList = list.toMutableList()
            markFunctionListLoaded()
            refreshTopListIfReady()
        }
    }

    fun setSessionList(list: List<MessageSessionModel>) {
        viewModelScope.launch {
            this@ForumMessageCenterViewModel.sessionList = list.toMutableList()
            markSessionListLoaded()
            refreshTopListIfReady()
        }
    }

    /**
     * Both group-chat lists are replaced together under a single loaded flag.
     */
    fun setGroupChatList(
        topList: List<MessageSessionModel>,
        allGroupChatMessages: List<MessageSessionModel>,
    ) {
        viewModelScope.launch {
            this@ForumMessageCenterViewModel.topList = topList.toMutableList()
            this@ForumMessageCenterViewModel.allGroupChatMessages = allGroupChatMessages.toMutableList()
            markGroupChatListLoaded()
            refreshTopListIfReady()
        }
    }
}
