/*
 * Loads the paged follow list and runs keyword contact searches for the contact picker, and sends
 * the results to the two callbacks given to the constructor. Both requests run in coroutines on
 * one lazily created main scope. getData builds a request with a page size of 20 and turns each
 * returned user into a SelContactBean. It then hands that list and the next-page cursor to the
 * data-source callback, or reports a first-page or load-more error depending on pageNum.
 * getContactPersons tells the view callback whether a search returned any contacts, and cancel
 * cancels the shared scope along with any request still running.
 */
package com.vivo.space.forum.action

import com.google.android.exoplayer2.ErrorLogger
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumContactSearchRequestBean
import com.vivo.space.forum.entity.ForumUserFollowsAndFansRequestBean
import com.vivo.space.forum.widget.ForumPostSelectContactViewHolder
import com.vivo.space.lib.base.BaseApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 社区AT联系人弹框
 *
 */
class ForumSelectContactPresenter(
    private val dataSource: ContactSearchCallback,
    private val view: ContactRecentCallback
) {
    /**
     * Created on first use; MainScope uses the main dispatcher, so the callbacks invoked inside
     * these coroutines run on the main thread.
     */
    private val scope by lazy {
        MainScope()
    }

    /**
     * 获取联系人
     */
    fun getData(pageNum: Int, directTrans: String, lastId: String, queryOpenId: String) {
        scope.launch {
            val bean = ForumUserFollowsAndFansRequestBean()
            bean.setDirectTrans(directTrans)
            bean.setPageNum(pageNum)
            // The page size is fixed at 20 entries.
            bean.setPageSize("20".toInt())
            bean.setLastId(lastId)
            bean.setQueryOpenId(queryOpenId)
            // Any exception from the request is logged and reported as a first-page error when
            // pageNum is 1, or as a load-more error otherwise. The coroutine then returns without
            // calling onDataLoaded.
            val result = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().getForumOtherFollowsList(bean)
            } catch (e: Exception) {
                ErrorLogger.log("method getData cause e:", e.message, "ForumSelectContactPresenter")
                if (pageNum == 1) {
                    dataSource.onFirstPageError(BaseApplication.getInstance().getString(R.string.space_forum_load_failed))
                } else {
                    dataSource.onLoadMoreError(BaseApplication.getInstance().getString(R.string.space_forum_load_failed))
                }
                return@launch
            }

            val list = mutableListOf<ForumPostSelectContactViewHolder.SelContactBean>()
            if (result != null) {
                if (result.code == 0) {
                    // Entries with a null item or user are skipped. A missing openId, avatar,
                    // bbsName or vivoNum becomes an empty string, while the designation fields
                    // stay nullable.
                    result.data?.list?.forEach { item->
                        item?.user?.let { person->
                            list.add(
                                ForumPostSelectContactViewHolder.SelContactBean(
                                    person.openId ?: "",
                                    person.avatar ?: "",
                                    person.bbsName ?: "",
                                    person.userType,
                                    person.designationName,
                                    person.designationTypeIcon,
                                    person.vivoNum ?: ""
                                )
                            )
                        }
                    }
                    // These paging values come from the raw response list, not the filtered one.
                    // For a page whose last user has openId "x", hasMore is isHasNext, lastId is
                    // "x" and queryOpenId is directTrans; an empty page gives false and two empty
                    // strings.
                    val hasMore = if (result.data.list.isNotEmpty()) result.data.isHasNext else false
                    val lastId = if (result.data.list.isNotEmpty()) result.data.list.last().user.openId else ""
                    val queryOpenId = if (result.data.list.isNotEmpty()) result.data.directTrans else ""
                    // The argument order is hasMore, queryOpenId, lastId, which is not the order
                    // in which the values are computed.
                    dataSource.onDataLoaded(hasMore,queryOpenId, lastId, list)
                } else {
                    // A non-zero code passes the server message to the error callback that matches
                    // the page number.
                    if (pageNum == 1) {
                        dataSource.onFirstPageError(result.msg)
                    } else {
                        dataSource.onLoadMoreError(result.msg)
                    }
                }
            } else {
                // A null response is reported through onLoadMoreError whatever the page number.
                dataSource.onLoadMoreError(BaseApplication.getInstance().getString(R.string.space_forum_load_failed))
            }
        }
    }

    /**
     * 搜索联系人
     */
    fun getContactPersons(associationKey: String) {
        scope.launch {
            val result = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().getContactPersons(ForumContactSearchRequestBean(associationKey))
            } catch (e: Exception) {
                // Unlike getData, a failed search is only logged and neither view callback is
                // called.
                ErrorLogger.log("method getContactPersons cause e:", e.message, "ForumSelectContactPresenter")
                return@launch
            }
            if (result != null) {
                val contacts = result.data?.list
                // Contacts are forwarded only when code is 0 and the list has at least one entry.
                // A non-zero code, null data or an empty list leads to onContactsEmpty, and a null
                // response calls neither callback.
                if (result.getCode() == 0 && !contacts.isNullOrEmpty()) {
                    view.onContactsFound(contacts)
                } else {
                    view.onContactsEmpty()
                }
            }
        }
    }

    /**
     * Cancels the shared scope, ending any getData or getContactPersons coroutine still in
     * progress.
     */
    fun cancel() {
        scope.cancel()
    }
}
