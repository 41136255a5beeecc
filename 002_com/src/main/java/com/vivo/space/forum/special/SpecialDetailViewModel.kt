/*
 * Loads one page of a special topic's posts on viewModelScope and publishes the results through
 * LiveData for the screen to observe. loadData builds the request, turns the returned threads into
 * PostViewState items and, for page 1 only, also publishes the special's details and a load state.
 * Failures go through applyLoadFailure, which also branches on whether the page is the first.
 */
package com.vivo.space.forum.special

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.SpecialContentRequestBean
import com.vivo.space.forum.entity.SpecialListBean
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.lib.widget.loadingview.LoadState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpecialDetailViewModel : ViewModel() {

    val postList = MutableLiveData<List<PostViewState>>()
    val specialDetail = MutableLiveData<SpecialListBean>()
    val hasMore = MutableLiveData<Boolean>()
    val loadState = MutableLiveData<LoadState>()

    /**
     * Each call starts its own coroutine, so overlapping calls can finish in any order; only
     * pageNum 1 drives loadState and specialDetail.
     */
    fun loadData(sid: Int, pageNum: Int) {
        viewModelScope.launch {
            SpecialContentRequestBean().apply {
                setSid(sid)
                setPage(pageNum)
                val response = ForumKotlinApiService.ServiceFactory.createBbsService().getSpecialContent(this)
                if (response.isSuccess()) {
                    response.data?.run {
                        val posts = threads?.list?.map {
                            // The sid passed here prefers the special returned by the server and
                            // falls back to the requested sid as a string.
                            ForumPostUtils.createViewHolder(it, 8, null, null, null, -1, false, null, "", "", special?.sid ?: sid.toString(), "", "", "", "", "")
                        }
                        // Each call replaces postList with just this page's items, so observers
                        // receive one page per update.
                        if (posts != null)
                            postList.value = posts
                        threads?.let {
                            hasMore.value = it.isHasNext
                        }
                        if (pageNum == 1) {
                            if (special != null) {
                                specialDetail.value = special
                            }
                            // A first page whose thread list is null or empty shows EMPTY rather
                            // than FAILED.
                            if (posts == null || posts.isEmpty()) {
                                loadState.value = LoadState.EMPTY
                            } else {
                                // short pause before reporting the first page as loaded
                                delay(200)
                                loadState.value = LoadState.SUCCESS
                            }
                        }
                    } ?: applyLoadFailure(pageNum)
                }
                // This is checked after the success branch, not as its else, so it runs whenever
                // the response reports an error, whatever isSuccess returned.
                if (response.error != null && response.hasError()) {
                    applyLoadFailure(pageNum)
                }
            }
        }
    }

    /**
     * type is the page number: a failed first page shows FAILED, while a failed later page only
     * sets hasMore to true, so the list stays marked as having more pages.
     */
    private fun applyLoadFailure(type: Int) {
        if (type == 1) {
            loadState.value = LoadState.FAILED
        } else {
            hasMore.value = true
        }
    }

}
