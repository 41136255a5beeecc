/*
 * Loads one page of the special-topic list on viewModelScope and publishes it through LiveData.
 * loadData sets the page number and page size, sends the request, and posts hasMore and the page's
 * items; only page 1 also sets loadState. Failures, including a success with no data, go through
 * applyLoadFailure.
 */
package com.vivo.space.forum.special

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.SpecialListBean
import com.vivo.space.forum.normalentity.ForumPageRequest
import com.vivo.space.lib.widget.loadingview.LoadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpecialListViewModel : ViewModel() {

    val specialList = MutableLiveData<List<SpecialListBean>>()
    val hasMore = MutableLiveData<Boolean>()
    val loadState = MutableLiveData<LoadState>()

    fun loadData(pageNum: Int) {
        viewModelScope.launch {
            ForumPageRequest().apply {
                setPageNum(pageNum)
                resetPageSize()
                val response = ForumKotlinApiService.ServiceFactory.createBbsService().getSpecialList(this)
                if (response.isSuccess()) {
                    response.data?.run {
                        // hasMore is set before the list is checked, so it reflects this page even
                        // when list is null.
                        hasMore.value = hasNext()
                        list?.let {
                            // Each page replaces specialList's value rather than being merged with
                            // earlier pages.
                            specialList.value = it
                        }
                        if (pageNum == 1) {
                            // Example: page 1 with a null or empty list gives EMPTY, while page 2
                            // with an empty list leaves loadState unchanged and sets only hasMore.
                            if (list.isNullOrEmpty()) {
                                loadState.value = LoadState.EMPTY
                            } else {
                                // short pause before reporting the first page as loaded
                                delay(200)
                                loadState.value = LoadState.SUCCESS
                            }
                        }
                    } ?: applyLoadFailure(pageNum)
                }
                // This runs separately from the success branch, so any response that reports an
                // error is handled as a failure.
                if (response.error != null && response.hasError()) {
                    applyLoadFailure(pageNum)
                }
            }
        }
    }

    /**
     * A failed first page shows FAILED; a failed later page sets hasMore to true instead.
     */
    private fun applyLoadFailure(type: Int) {
        if (type == 1) {
            loadState.value = LoadState.FAILED
        } else {
            hasMore.value = true
        }
    }

}
