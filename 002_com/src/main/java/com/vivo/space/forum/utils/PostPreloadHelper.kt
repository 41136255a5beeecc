/*
 * Prefetches post details for image and moment posts in a feed so they can be shown from memory.
 * pushTids puts the wanted thread ids on a shared stack. startPreloadJob pops up to five of them
 * into curList and calls getPreloadList, which fetches them in one request and stores the results
 * in the LRU postCache. It then clears curList and restarts the job, so batches repeat until the
 * stack is empty. A non-empty curList marks a batch in flight and makes new jobs return at once.
 */
package com.vivo.space.forum.utils

import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.lib.utils.LogUtils
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.vivo.space.forum.utils.ForumExtend.handleVideoRoute

private const val LOG_TAG = "PostPreloadHelper"

object PostPreloadHelper {
    val preloadStack : ConcurrentLinkedDeque<String> = ConcurrentLinkedDeque()
    /**
     * Holds at most 100 details, keyed by tid; the synchronized wrapper matters because even
     * lookups reorder the access-ordered map.
     */
    val postCache: MutableMap<String, ForumPostDetailServerBean.DataBean> = Collections.synchronizedMap(LRUCache(100))
    val curList : MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val scope = CoroutineScope(kotlinx.coroutines.n0_2.b())
    private var preloadJob: Job? = null

    fun pushTids(list: List<ForumPostListBean>?, isFirstPage: Boolean = false) {
        if (!list.isNullOrEmpty()) {
            if (isFirstPage) {
                // A first page replaces the stack, so ids left over from an older feed are
                // dropped.
                preloadStack.clear()
            }
            val tidList = list.filter {
                it.threadType == PostThreadType.SHARE_MOMENT.typeValue || it.threadType == PostThreadType.IMAGE_CONTENT.typeValue
            }.map { it.tid }
            handleVideoRoute("pushTid tidList = " + tidList.toString(), LOG_TAG)
            // Ids already cached or already in the current batch are skipped; the set keeps
            // first-seen order and drops duplicates.
            val tempMutableList = tidList.filter { !postCache.containsKey(it) && !curList.contains(it) }
            val tidSet = LinkedHashSet(tempMutableList)
            // Removing before pushing moves ids that are already waiting to the top instead of
            // queueing them twice: stack [x, b] with new ids b, c becomes [b, c, x].
            preloadStack.removeAll(tidSet)
            // pushed in reverse so the first tid ends up on top of the stack
            tidSet.toList().reversed().forEach { it ->
                preloadStack.push(it)
            }
            handleVideoRoute("pushTid tidStack = " + preloadStack.toString(), LOG_TAG)
            startPreloadJob()
        }
    }

    private fun startPreloadJob() {
        preloadJob = scope.launch() {
            if (curList.isNotEmpty()) {
                handleVideoRoute("startPreloadJob return because curList is empty", LOG_TAG)
                return@launch
            }
            if (preloadStack.isEmpty()) {
                return@launch
            }
            // at most five tids per request
            for (i in 0 until 5) {
                if (!preloadStack.isEmpty()) {
                    try {
                        // The catch covers the stack being emptied by another thread between the
                        // isEmpty check and the pop.
                        curList.add(preloadStack.pop())
                    } catch (e: NoSuchElementException) {
                        LogUtils.errorWithThrowable(LOG_TAG, "startPreloadJob NoSuchElementException", e)
                    }
                }
            }
            handleVideoRoute("startPreloadJob curList = " + curList.toString(), LOG_TAG)
            getPreloadList()
        }
    }

    suspend fun getPreloadList() {
        if (curList.isEmpty()) {
            return
        }
        handleVideoRoute("getPreloadList curList = " + curList.toString(), LOG_TAG)
        val service = ForumKotlinApiService.ServiceFactory.createBbsService()
        // curList itself is sent as the request body, and it is cleared only after this suspending
        // call returns.
        val result = service.getPreLoadPostDetail(PreLoadReqDto(curList))
        if (result.isSuccess) {
            result.data?.let { list ->
                if (list.isNotEmpty()) {
                    list.forEach { dataBean ->
                        postCache[dataBean.tid] = dataBean
                        handleVideoRoute("postCache = " + postCache.keys.toString(), LOG_TAG)
                    }
                }
            }
        }
        result.error?.let {
            if (result.hasError()) {
                handleVideoRoute("getPreloadList err = " + it.message, LOG_TAG)
            }
        }
        // The batch is cleared whether the request succeeded or not, and ids that failed are not
        // pushed back; restarting the job then takes the next five from the stack.
        curList.clear()
        startPreloadJob()
    }
    
    fun preloadImages(list: List<ForumPostListBean>?) {
        list?.filter {
            it.threadType == PostThreadType.SHARE_MOMENT.typeValue || it.threadType == PostThreadType.IMAGE_CONTENT.typeValue
        }?.mapNotNull {
            it.threadPreLoadDto?.firstImage?.urlIfWebp
        }?.forEach {
            ForumBackgroundWorker.execute(it)
        }
    }

    // access-ordered map that drops the least recently used entry beyond capacity
    class LRUCache<K, V>(private val capacity: Int) : LinkedHashMap<K, V>(capacity, 0.75f, true) {
        /**
         * Runs after every insert, so the 101st distinct tid evicts the entry that was read or
         * written longest ago.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean =
            size > capacity
    }

    data class PreLoadReqDto(
        @SerializedName("tidList") val tidList: List<String>
    )
}
