/*
 * Fetches topic classes, and the topics within a class, for a topic picker. Each request publishes
 * its result, or its server toast, to its own pair of LiveData fields. Both requests first make
 * sure thread type 0 is in the allowed list, and the two run independently on viewModelScope.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumSelectTopicClassBean
import com.vivo.space.forum.entity.ForumSelectTopicClassRequestBean
import com.vivo.space.forum.entity.ForumSelectTopicListBean
import com.vivo.space.forum.entity.ForumSelectTopicListRequestBean
import kotlinx.coroutines.launch

class ForumSelectTopicListViewModel : ViewModel() {

    val topicClasses = MutableLiveData<List<ForumSelectTopicClassBean>>()
    val classError = MutableLiveData<String>()

    val topicList = MutableLiveData<List<ForumSelectTopicListBean>>()
    val topicListError = MutableLiveData<String>()

    fun getTopicClass(threadTypeList: MutableList<Int>) {
        viewModelScope.launch {
            // Adds 0 to the caller's own list, so the caller sees the change; a list already
            // holding 0 is left as is. Example: [2, 5] becomes [2, 5, 0].
            if (!threadTypeList.contains(0)) {
                threadTypeList.add(0)
            }
            val data =
                ForumKotlinApiService.ServiceFactory.createBbsService()
                    .getTopicClass(
                        ForumSelectTopicClassRequestBean().apply {
                            this.allowThreadType = threadTypeList
                        })
            if (data.isSuccess) {
                topicClasses.value = data.data
            }
            // Checked independently of isSuccess; classError receives the server toast, which may
            // be null.
            data.error?.takeIf { data.hasError() }?.let {
                classError.value = it.toast
            }
        }
    }

    fun getTopicClassList(topicId: String?, threadTypeList: MutableList<Int>) {
        viewModelScope.launch {
            if (!threadTypeList.contains(0)) {
                threadTypeList.add(0)
            }
            val data =
                ForumKotlinApiService.ServiceFactory.createBbsService()
                    .getTopicClassList(
                        ForumSelectTopicListRequestBean().apply {
                            this.categoryId = topicId
                            this.allowThreadType = threadTypeList
                        })
            if (data.isSuccess) {
                // Each bean's position is set to its order in the response, so the third bean gets
                // 2; a null list is posted as is.
                data.data?.forEachIndexed { index, bean ->
                    bean.position = index
                }
                topicList.value = data.data
            }
            data.error?.takeIf { data.hasError() }?.let {
                topicListError.value = it.toast
            }
        }
    }

}
