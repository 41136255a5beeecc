/*
 * Handles the top-post actions of a post detail page. preTopPost asks the server for a post's
 * top-post details and publishes the reply. topPost sends a top-post request and publishes that
 * request back when it succeeds. Both run on viewModelScope and report only through LiveData or a
 * toast.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.PostDetailOperationDto
import com.vivo.space.forum.utils.ForumExtend
import kotlinx.coroutines.launch

class PostDetailOperationTopViewModel : ViewModel() {
    /**
     * Holds the last preTopPost reply; null is posted when the response carries an error.
     */
    val preTopPostLiveData =
        MutableLiveData<PostDetailOperationDto.PreTopPostServerDto?>()
    /**
     * Read together with totalCount by preTopPost, which sends the pair only when it forms a
     * position inside the total.
     */
    var currentPosition: Long = 0
    var totalCount: Long = 0

    val topPostReqLiveData = MutableLiveData<PostDetailOperationDto.TopPostReqDto>()

    fun preTopPost(tid: String) {
        viewModelScope.launch {
            val service = ForumKotlinApiService.ServiceFactory.createBbsService()

            // Example: position 3 of 5 sends (tid, 3, 5), while position 0, or 5 of 5, sends (tid,
            // 0, 0).
            val reqBean = if (currentPosition in 1..<totalCount) {
                PostDetailOperationDto.PreTopPostReqDto(
                    tid, currentPosition, totalCount
                )
            } else {
                PostDetailOperationDto.PreTopPostReqDto(
                    tid, 0, 0
                )
            }


            val response = service.preTopPost(reqBean)
            if (response.isSuccess()) {
                val dataBean = response.data as PostDetailOperationDto.PreTopPostServerDto?

                preTopPostLiveData.value = dataBean
            }
            // Checked separately from isSuccess; a response whose error is set and whose hasError
            // is true publishes null.
            if (response.error != null && response.hasError()) {
                //  请求失败
                preTopPostLiveData.value = null
            }
        }
    }

    fun topPost(reqBean:PostDetailOperationDto.TopPostReqDto){
        viewModelScope.launch {
            // Stays null when the call throws, and the code check below then treats that as a
            // failure.
            var resultBean : ForumBaseBean? = null
            try {
                val service = ForumKotlinApiService.ServiceFactory.createBbsService()
                resultBean = service.topPost(reqBean)
            }catch (e:Exception){
                // 请求异常时按失败处理
            }


            // On success the request itself is published, telling observers which request went
            // through. Otherwise the server toast is shown, or a fixed failure string when there
            // is none.
            if(resultBean?.code == 0){
                topPostReqLiveData.value = reqBean
            }else{
                ForumExtend.showToast(
                    null,
                    resultBean?.toast
                        ?: ResourceUtils.getString2(
                            R.string.space_forum_post_detail_operation_failed_hint
                        )
                )
            }

        }
    }
}
