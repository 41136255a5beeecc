/*
 * Loads pages of official comments for a live room and publishes the outcome through LiveData.
 * requestComment launches a coroutine in viewModelScope and calls the live service. It then posts
 * the staff list, the comment page, an overall state and a per-page load result. A failure on the
 * first page goes to state as 1, while a failure on a later page goes to loadResult as FAIL, so
 * observers can tell an initial load error from a paging error.
 */
package com.vivo.space.live.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.entity.Staff
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import kotlinx.coroutines.launch
import app.theme.TrackParametersCreator.logException

class OfficialCommentViewModel : ViewModel() {

    /**
     * Posted only for page 1, taken from officialSettledVO.staffList, and it can be posted as
     * null.
     */
    val staffs: MutableLiveData<List<Staff>> = MutableLiveData()

    val comments: MutableLiveData<LiveOfficialCommentBean> = MutableLiveData()

    // 1: load failed, 2: load succeeded
    val state: MutableLiveData<Int> = MutableLiveData()
    /**
     * The first value is the requested pageNum, so observers can match each result to the page
     * they asked for.
     */
    val loadResult: MutableLiveData<Pair<Int, CommentLoadState>> = MutableLiveData()

    fun requestComment(reqData: LiveOfficialDiscusReqBean) {
        try {
            viewModelScope.launch {
                val resService = LiveApiService.ServiceFactory.createLiveService()
                val result = resService.getOfficialCommentList(
                    reqData.roomId,
                    reqData.liveRoomTimeId,
                    reqData.lastCommentId,
                    reqData.locationCommentId,
                    reqData.pageNum
                )
                if (result.isSuccess()) {
                    // A success with null data counts as a failure and uses the same split as the
                    // error branch below.
                    result.data.let {
                        if (it == null) {
                            LogUtils.debug(
                                "OfficialCommentViewModel",
                                "officialData is null"
                            )
                            if (reqData.pageNum == 1) {
                                state.postValue(1)
                            } else {
                                loadResult.postValue(Pair(reqData.pageNum,CommentLoadState.FAIL))
                            }
                            return@launch
                        } else {
                            LogUtils.debug(
                                "OfficialCommentViewModel",
                                "loadState SUCCESS officialData $it"
                            )
                            // State 2 is posted for any non-null data, even when comments is null.
                            state.postValue(2)

                            if(reqData.pageNum == 1){
                                staffs.postValue(it.officialSettledVO?.staffList)
                            }

                            // With hasNext and non-empty data the result is SUCCESS, and with
                            // hasNext but empty data it is FAIL. Everything else is EMPTY. For
                            // example, a last page holding 5 comments with hasNext false gives
                            // EMPTY, yet those 5 comments are still posted below.
                            if(it.comments != null && it.comments.hasNext && (it.comments.data != null) && it.comments.data.isNotEmpty()){
                                loadResult.postValue(Pair(reqData.pageNum,CommentLoadState.SUCCESS))
                            }else if(it.comments != null && it.comments.hasNext && (it.comments.data != null) && it.comments.data.isEmpty()){
                                loadResult.postValue(Pair(reqData.pageNum,CommentLoadState.FAIL))
                            }else{
                                loadResult.postValue(Pair(reqData.pageNum,CommentLoadState.EMPTY))
                            }
                            // Posted for every successful response with data, including the last
                            // page.
                            comments.postValue(it.comments)
                        }

                    }


                }
                // Runs regardless of the success branch above, and acts only when error is
                // non-null and hasError() also returns true.
                result.error?.takeIf {
                    result.hasError()
                }?.let {
                    LogUtils.debug(
                        "OfficialCommentViewModel",
                        "loadState FAIL $it"
                    )

                    if (reqData.pageNum == 1) {
                        LogUtils.debug(
                            "OfficialCommentViewModel",
                            "第一页加载失败"
                        )
                        state.postValue(1)
                    } else {
                        loadResult.postValue(Pair(reqData.pageNum,CommentLoadState.FAIL))
                    }
                }

            }

        } catch (exception: Exception) {
            // State 1 is posted here whatever the pageNum.
            logException(
                "getOfficialCommentList exception ",
                "OfficialCommentViewModel",
                exception
            )
            state.postValue(1)
        }

    }

    enum class CommentLoadState{
        SUCCESS,
        FAIL,
        EMPTY
    }

}
