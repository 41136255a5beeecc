/*
 * Loads one page of a user's follow list or fan list on a coroutine scope and reports the outcome
 * to a ForumActionListener. Each call launches one request and maps the server entries into
 * FollowAndFansUser objects. It then hands the paging cursors and the hasNext flag back to the
 * view. Failures on page 1 go to onTopicClicked and failures on later pages go to onTextChanged,
 * which lets the view treat a first load apart from load-more. cancel() cancels the shared scope,
 * stopping requests in flight and any later launch on it.
 */
package com.vivo.space.forum.action

import account2.UserInfoManager
import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumUserFollowsAndFansRequestBean
import com.vivo.space.lib.base.BaseApplication
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FollowAndFansPresenter(private val mView: ForumActionListener) {
    /**
     * Built on first use, by either loadFollowOrFansPage or cancel, and shared by every request
     * from this presenter.
     */
    private val scope by lazy(CoroutineDispatcherSupplier())

    fun cancel() {
        scope.cancel()
    }

    fun loadFollowOrFansPage(
        pageNum: Int,
        directTrans: String,
        lastId: String,
        queryOpenId: String,
        isQueryFollow: Boolean
    ) {
        scope.launch {
            val req =  try{
                val followAndFansRequestBean = ForumUserFollowsAndFansRequestBean()
                followAndFansRequestBean.setDirectTrans(directTrans)
                followAndFansRequestBean.setPageNum(pageNum)
                // The page size is fixed at 20 entries.
                followAndFansRequestBean.setPageSize("20".toInt())
                followAndFansRequestBean.setLastId(lastId)
                followAndFansRequestBean.setQueryOpenId(queryOpenId)
                if (isQueryFollow) {
                    ForumKotlinApiService.ServiceFactory.createBbsService().getForumOtherFollowsList(followAndFansRequestBean)
                } else {
                    ForumKotlinApiService.ServiceFactory.createBbsService().getForumOtherFansList(followAndFansRequestBean)
                }
            }catch (e:Exception){
                k1_2.c("method getData cause e:",e.message, TAG)
                if (pageNum == 1) {
                    mView.onTopicClicked(
                        BaseApplication.getInstance().getString(R.string.space_forum_load_failed)
                    )
                } else {
                    mView.onTextChanged(
                        BaseApplication.getInstance().getString(R.string.space_forum_load_failed)
                    )
                }
                // Ends only this coroutine, so no success callback follows an exception.
                return@launch
            }

            val myOpenId = UserInfoManager.getInstance().openId
            val followsAndFansList = ArrayList<FollowAndFansUser>()


            if (req != null) {
                if (req.code == 0) {
                    for (i in 0 until req.data.list.size) {
                        val userBean = FollowAndFansUser()
                        userBean.user = req.data.list[i].user
                        userBean.relateDto = req.data.list[i].relateDto
                        // Every entry gets the same value. For example, when the signed-in openId
                        // equals queryOpenId, all rows are marked as the viewer's own list.
                        userBean.isMine = myOpenId == queryOpenId
                        followsAndFansList.add(userBean)
                    }

                    // The total is reported only for the first page of a fan list, never for
                    // follow lists.
                    if (pageNum == 1 && !isQueryFollow) {
                        mView.onIndexChanged(req.data.total)
                    }
                    // Two cursors go to the view. One is the openId of the last user in this page,
                    // or empty if the page is empty. The other is the server's directTrans, or empty if
                    // it is null.
                    val requestLastId = if (req.data.list
                            .isNotEmpty()
                    ) req.data.list.last().user.openId else ""
                    val resultLastId =if(req.data.directTrans!=null) req.data.directTrans else ""
                    // The server cursor (resultLastId) is passed before the last-user cursor
                    // (requestLastId).
                    mView.onItemsSelected(
                        req.data.isHasNext, resultLastId, requestLastId,
                        followsAndFansList
                    )
                } else {
                    if (pageNum == 1) {
                        mView.onTopicClicked(req.msg)
                    } else {
                        mView.onTextChanged(req.msg)
                    }
                }
            } else {
                // A null response uses the load-more failure path whatever the page number.
                mView.onTextChanged(
                    BaseApplication.getInstance().getString(R.string.space_forum_load_failed)
                )
            }
        }
    }

    class FollowAndFansUser : ForumFollowAndFansUserDtoBean() {
        /**
         * Defaults to true, but loadFollowOrFansPage always overwrites it.
         */
        var isMine = true
    }

    companion object {
        private const val TAG = "FollowAndFansPresenter"
    }
}
