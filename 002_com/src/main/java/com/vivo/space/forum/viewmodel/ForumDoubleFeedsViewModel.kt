/*
 * Loads forum feed pages from a local cache and from the network, turns each page's content
 * entries into posts, and publishes the results as OneTimeValue wrappers on LiveData. There are
 * two load paths. loadFeeds feeds the simpler list through feedsData and errorData. fetchFeedsList
 * feeds mainPageLiveData and, for page 1, also the mind cards, topic cards and navigation; its
 * failures go to loadFlagLiveData. Across fetchFeedsList pages, postTidSetsLiveData collects every
 * thread id kept so far, and filterThreadList uses it to drop repeats. refreshNav rebuilds the
 * navigation on its own and publishes it to mindNavLiveData.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.display.FontSizeUtil
import app.screen.ScreenSizeUtil
import app.stats.BaseReporter
import app.stats.BasicFunctionReportParams
import app.util3.FileIoUtil
import common.once.OneTimeValue
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.ForumExposureContentDatabaseHolder
import com.vivo.space.forum.db.ForumNetApiCacheDatabaseHolder
import com.google.gson.Gson
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean.DataBean.NavigationsBean
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean.DataBean.TopicsCardBean
import com.vivo.space.forum.entity.ForumRefreshNavReqBean
import com.vivo.space.forum.entity.PreLoadVideoDtoBean
import com.vivo.space.forum.normalentity.ForumFeedsDirect
import com.vivo.space.forum.repos.ForumMainTabRepository
import com.vivo.space.forum.utils.ExposureUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.utils.VideoPreLoadManager
import com.vivo.space.forum.viewholder.ForumDoubleNavViewHolder.ForumNavigationListDto
import com.vivo.space.forum.widget.ForumMindCardUiBean
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class ForumDoubleFeedsViewModel : ViewModel() {

    /**
     * Holds the job of the latest fetchFeedsList call; each new call overwrites the reference
     * without cancelling the previous job.
     */
    private var fetchJob: Job? = null

    /**
     * Posted only with loadFlag false, when a fetchFeedsList page comes back empty or fails.
     * requestPageNum tells the observer which page failed, and toastStr and isPreLoad are filled
     * only on the exception path.
     */
    data class LoadDataFlag(
        var loadFlag: Boolean = true,
        var requestPageNum: Int = 0,
        var toastStr: String = "",
        var isPreLoad: Boolean = false
    )

    /**
     * Gets each filtered fetchFeedsList page, including the cached first page; page 1 arrives with
     * requestPageNum 1.
     */
    val mainPageLiveData = MutableLiveData<OneTimeValue<ForumMainPageThreadListServerBean>>()
    val feedsLiveData = MutableLiveData<OneTimeValue<ForumMindCardUiBean>>()
    val topicsLiveData = MutableLiveData<OneTimeValue<ForumMainTopicsCardUiBean>>()
    val navLiveData = MutableLiveData<OneTimeValue<ForumNavigationListDto>>()
    /**
     * Unlike the other outputs, this is set through postValue and is not a OneTimeValue, so a
     * newly attached observer still receives the last flag.
     */
    val loadFlagLiveData = MutableLiveData<LoadDataFlag>()
    /**
     * Gets navigation rebuilt by refreshNav, which is kept apart from the page-load navigation in
     * navLiveData.
     */
    val mindNavLiveData = MutableLiveData<OneTimeValue<ForumNavigationListDto>>()

    /**
     * The stagger tab without a style switch (DoubleColumnsFragment) reads the portal thread list
     * in its own shape: each page arrives once on feedsData, a failed request on errorData.
     */
    val feedsData = MutableLiveData<OneTimeValue<ForumMainPageThreadList>>()
    val errorData = MutableLiveData<RequestResult>()
    /**
     * Job of the latest loadFeeds call; cancelRequest cancels only this job, never fetchJob.
     */
    private var feedsJob: Job? = null

    /** A failed page request; message is the text to show, when there is one. */
    class RequestResult(private val success: Boolean, val message: String?) {
        fun isSuccess(): Boolean = success
    }

    /**
     * Loads one page of the stagger list. With useDbCache the first page saved by the double
     * feeds (same server answer) is shown at once, and the network page then replaces it: that
     * page is marked as a refresh.
     */
    fun loadFeeds(requestBean: ForumMainPageThreadListRequestBean, useDbCache: Boolean) {
        // Runs on viewModelScope, so the LiveData value assignments happen on the main thread;
        // only the DB read and the conversion switch dispatchers. A new call replaces feedsJob
        // without cancelling the previous job.
        feedsJob = viewModelScope.launch {
            var cacheShown = false
            if (useDbCache) {
                val cache = withContext(Dispatchers.IO) {
                    ForumMainTabRepository.getDatabase().getApiCacheDao().getCache(DOUBLE_FEEDS_CACHE_PATH, 2)
                }
                // A cache row that fails to parse is logged and treated as no cache, so the flow
                // continues to the network request unchanged.
                val cached = cache?.apiContent?.let {
                    try {
                        Gson().fromJson(it, ForumMainPageThreadList::class.java)
                    } catch (e: Exception) {
                        LogUtils.error(TAG, "loadFeeds cache parse err = ${e.message}")
                        null
                    }
                }
                // The cached page counts as shown only when its data is present. It is stamped
                // with the caller's page number so the observer files it like the network page.
                if (cached?.data != null) {
                    fillPostList(cached)
                    cached.setRequestPageNum(requestBean.pageNum)
                    feedsData.value = OneTimeValue(cached)
                    cacheShown = true
                }
            }
            // Any network exception other than cancellation becomes a null result. Rethrowing
            // CancellationException is what lets cancelRequest stop delivery: a cancelled job
            // never reaches the feedsData or errorData assignments below.
            val result = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().getForumMainPageDoubleThreadList(requestBean)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                LogUtils.error(TAG, "loadFeeds net err = ${e.message}")
                null
            }
            // Success needs code 0 and non-null data. For example, a code-500 answer, or a thrown
            // error, ends in errorData with a null message even when the cached page was already
            // shown.
            if (result != null && result.code == 0 && result.data != null) {
                // Converting the content list to posts runs on Dispatchers.Default, off the main
                // thread, before the page is stamped and published.
                withContext(Dispatchers.Default) { fillPostList(result) }
                result.setRequestPageNum(requestBean.pageNum)
                if (cacheShown) {
                    result.markRefreshFromNet()
                }
                feedsData.value = OneTimeValue(result)
            } else {
                errorData.value = RequestResult(false, null)
            }
        }
    }

    /** The page's contents ("list") become its posts, as the double feeds convert theirs. */
    private fun fillPostList(threadList: ForumMainPageThreadList) {
        // Returns with the page unchanged when data, threads or contentList is null.
        val threads = threadList.data?.threads ?: return
        val contents = threads.contentList ?: return
        // Each content entry becomes one post, in the same order, and the result replaces threads'
        // list.
        threads.setList(ArrayList(contents.map { ForumPostUtils.convertContentToPostList(it) }))
    }

    /** Drops the page request in flight, so its answer is never delivered. */
    fun cancelRequest() {
        feedsJob?.cancel()
        feedsJob = null
    }

    /**
     * Steps in order: optional cached page 1, the stored directTrans for the tab, pull-down
     * refresh parameters, the network call, then saving the new directTrans, converting, filtering
     * and publishing. Page 1 also updates cards, topics and navigation.
     */
    fun fetchFeedsList(requestBean: ForumMainPageThreadListRequestBean, useDbCache: Boolean, isRefresh: Boolean) {
        fetchJob = viewModelScope.launch {
            // The DB cache is used only for page 1 with useDbCache. Each attempt reports extra
            // message 1 when the cached page was published and 0 when it is missing or an
            // exception was thrown.
            if (requestBean.pageNum == 1 && useDbCache) {
                LogUtils.d(TAG, "double feeds list will try to use dbCache")
                val bean: ForumMainPageThreadListServerBean? = ForumMainTabRepository.getLocalDoubleFeedsList()
                if (bean != null) {
                    try {
                        val params = BasicFunctionReportParams("forumFragment", "load_page_use_cache")
                        params.setSubName("load_page_use_cache")
                        params.setExtraMessage("1")
                        BaseReporter.reportBasicFunctionData(params)
                        LogUtils.d(TAG, "use local db data")

                        // Forced to page 1 so observers treat the cached bean as a first page.
                        bean.requestPageNum = 1
                        mainPageLiveData.value = OneTimeValue(bean)

                        // An exception in any of these posts is caught below and reported with
                        // message 0; the network request still runs afterwards.
                        postFeeds(bean)
                        postNavs(bean)
                        postTopics(bean)
                    } catch (e: Exception) {
                        val params = BasicFunctionReportParams("forumFragment", "load_page_use_cache")
                        params.setSubName("load_page_use_cache")
                        params.setExtraMessage("0")
                        BaseReporter.reportBasicFunctionData(params)
                        LogUtils.e(TAG, "db data exception", e)
                    }
                } else {
                    val params = BasicFunctionReportParams("forumFragment", "load_page_use_cache")
                    params.setSubName("load_page_use_cache")
                    params.setExtraMessage("0")
                    BaseReporter.reportBasicFunctionData(params)
                    LogUtils.e(TAG, "db data is null")
                }
            }

            // Reads the directTrans stored for this tabId by an earlier successful page; a missing
            // value is sent as an empty string.
            val directTrans = ForumNetApiCacheDatabaseHolder.getDatabase(BaseApplication.getInstance())
                .getApiCacheDao()
                .getDirectTrans(requestBean.tabId)

            requestBean.setDirectTrans(directTrans ?: "")

            // On a page-1 refresh the flag is set to 1 only when between 1 and 30 exposed ids
            // exist, and the ids are sent with it. For example, 45 ids or 0 ids both reset the
            // flag to 0 and send no ids.
            if (requestBean.pageNum == 1 && isRefresh) {
                requestBean.setPullDownRefresh(1)
                val ids = ExposureUtils.getExposedContentIds()
                if (ids.isNotEmpty() && ids.size <= 30) {
                    requestBean.setReadUniteContentIds(ids)
                } else {
                    requestBean.setPullDownRefresh(0)
                }
            }

            try {
                val result = ForumMainTabRepository.fetchDoubleFeedsFromNet(requestBean, useDbCache)
                // A null result from the repository posts a failure flag with no toast and ends
                // the job.
                if (result == null) {
                    postEmptyLoadFlag(requestBean.pageNum)
                    return@launch
                }

                // Exposure records are cleared for any non-null refresh result, even one whose
                // code is non-zero.
                if (isRefresh) {
                    ExposureUtils.clear()
                    result.markRefreshFromNet()
                }

                val data = result.data
                // A non-zero code, or missing data or threads, also ends in a failure flag with no
                // toast.
                if (data == null || result.code != 0 || data.threads == null) {
                    postEmptyLoadFlag(requestBean.pageNum)
                } else {
                    // Stores the new directTrans with the current time under the tab id, so the
                    // next request for the same tab sends it; a missing value is stored as an
                    // empty string.
                    val directTransValue = data.threads?.directTrans ?: ""
                    ForumNetApiCacheDatabaseHolder.getDatabase(BaseApplication.getInstance())
                        .getApiCacheDao()
                        .insertDirect(
                            ForumFeedsDirect(
                                requestBean.tabId,
                                directTransValue,
                                System.currentTimeMillis()
                            )
                        )

                    // With the cache shown first, the network page 1 is marked as a refresh as
                    // well, so it replaces the cached page.
                    if (useDbCache && requestBean.pageNum == 1) {
                        result.markRefreshFromNet()
                    }
                    result.requestPageNum = requestBean.pageNum

                    // Order matters: the content list must become threads' list first, because
                    // filterThreadList and addTidSets read only that list.
                    transLateContentToThread(result)

                    filterThreadList(result)

                    mainPageLiveData.value = OneTimeValue(result)

                    // Later pages update only mainPageLiveData; the cards, topics and navigation
                    // follow page 1 alone.
                    if (requestBean.pageNum == 1) {
                        postFeeds(result)
                        postTopics(result)
                        postNavs(result)
                    }
                }
            } catch (e: Exception) {
                // Exceptions whose message contains "cancelled" are only logged. Any other goes to
                // showNetExceptionMessage, whose callback posts a failure flag with the toast text
                // and useDbCache as isPreLoad.
                ForumExtend.handleVideoRoute("fetchFeedsList e = ${e.message}", TAG)
                if (e.message?.contains("cancelled") != true) {
                    FileIoUtil.showNetExceptionMessage { _, toastStr ->
                        postLoadFlag(requestBean.pageNum, toastStr, useDbCache)
                    }
                }
            }
        }
    }

    /**
     * Runs on Dispatchers.Default. A null or empty contentList leaves the list untouched.
     * Otherwise each content with source 1 and at least one video adds its sourceId and first
     * video's resId to the preload batch, the batch is handed to VideoPreLoadManager, and then the
     * converted posts replace the list.
     */
    private suspend fun transLateContentToThread(originData: ForumMainPageThreadListServerBean) {
        withContext(Dispatchers.Default) {
            val data = originData.data ?: return@withContext
            val threads = data.threads ?: return@withContext
            if (!threads.contentList.isNullOrEmpty()) {
                val preLoadList = ArrayList<PreLoadVideoDtoBean>()
                val postList = threads.contentList.map { content ->
                    if (content.videos?.isNotEmpty() == true && content.source == 1) {
                        preLoadList.add(PreLoadVideoDtoBean(content.sourceId, content.videos[0].resId))
                    }
                    ForumPostUtils.convertContentToPostList(content)
                }
                VideoPreLoadManager.preloadVideoByUrl(preLoadList)
                threads.setList(ArrayList(postList))
            }
        }
    }

    /**
     * Adds the tids of the current list to the set of every tid seen. For example, an existing {a,
     * b} plus a list with {b, c} becomes {a, b, c}. postValue applies the new set later on the
     * main thread, so a read of value right after this still returns the earlier set.
     */
    private suspend fun addTidSets(uiBean: ForumMainPageThreadListServerBean) = withContext(Dispatchers.Default) {
        val list = uiBean.data?.threads?.list ?: return@withContext
        
        val tidSet = list.map { it.tid }.toSet()
        
        postTidSetsLiveData.value?.let { existingSet ->
            LogUtils.d(TAG, "addTidSets - plus")
            postTidSetsLiveData.postValue(existingSet + tidSet)
        } ?: run {
            LogUtils.d(TAG, "addTidSets - set")
            postTidSetsLiveData.postValue(tidSet)
        }
    }

    /**
     * Drops threads already seen. Lists under 10 posts are not filtered, but their tids are still
     * recorded. The exposure table is trimmed once it holds 10000 or more recommend records.
     */
    private suspend fun filterThreadList(uiBean: ForumMainPageThreadListServerBean) {
        withContext(Dispatchers.IO) {
            val threads = uiBean.data?.threads ?: return@withContext
            val list = threads.list
            if (list.isNullOrEmpty()) {
                return@withContext
            }
            if (list.size < 10) {
                addTidSets(uiBean)
                return@withContext
            }

            LogUtils.d(TAG, "filterThreadList origin size  = ${list.size}")
            val dao = ForumExposureContentDatabaseHolder.getDatabase().getExposureContentDao()
            val count = dao.getRecommendCount()
            LogUtils.d(TAG, "filterThreadList count = $count")
            if (count >= 10000) {
                dao.trimOld()
            }
            val cacheContentIds = dao.getContentIds()
            // With no exposure ids stored, nothing is removed and only the tids are recorded.
            if (cacheContentIds.isNullOrEmpty()) {
                LogUtils.d(TAG, "filterThreadList cacheContentIds is empty")
                addTidSets(uiBean)
                return@withContext
            }

            val contentIdSet = cacheContentIds.toSet()
            LogUtils.d(TAG, "filterThreadList cacheContentIdSet size :" + contentIdSet.size)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                // The size check runs before each removal, so filtering stops once the list drops
                // below 10. For example, 12 flagged posts that were all seen before leave 9:
                // removals go 12 to 11 to 10 to 9, and then the loop breaks.
                if (list.size < 10) break
                val post = iterator.next()
                // Only posts with isFilterFlag can be removed, either when their tid is in the
                // exposure table or when an earlier page already recorded it.
                if (post.isFilterFlag) {
                    when {
                        contentIdSet.contains(post.tid) -> {
                            LogUtils.d(TAG, "remove thread by cacheContentIdSet")
                            iterator.remove()
                        }
                        postTidSetsLiveData.value?.contains(post.tid) == true -> {
                            LogUtils.d(TAG, "remove thread by postTidSets")
                            iterator.remove()
                        }
                    }
                }

            }
            // Recorded after filtering, so removed posts do not enter the set.
            addTidSets(uiBean)
            LogUtils.d(TAG, "filterThreadList filter size  = ${uiBean.data?.threads?.list?.size}")
        }
    }

    /**
     * No method here empties this set; it only grows across pages for the life of the ViewModel.
     */
    private val postTidSetsLiveData: MutableLiveData<Set<String>> = MutableLiveData<Set<String>>()

    data class ForumMainTopicsCardUiBean(val topicsCardList: List<TopicsCardBean>)

    /**
     * Publishes exactly the first 4 topic cards when at least 4 exist. For example, 6 cards gives
     * 4 and 3 cards gives an empty list. Nothing is published when data or topicsCardDtos is null.
     */
    private fun postTopics(v: ForumMainPageThreadListServerBean?) {
        val data = v?.data ?: return
        val topicsCardDtos = data.topicsCardDtos ?: return
        val tempTopic: MutableList<TopicsCardBean> = ArrayList()
        if (topicsCardDtos.size >= 4) {
            tempTopic.addAll(topicsCardDtos.subList(0, 4))
        }
        if (tempTopic.isNotEmpty()) {
            topicsLiveData.value = OneTimeValue(ForumMainTopicsCardUiBean(tempTopic))
        } else {
            topicsLiveData.value = OneTimeValue(ForumMainTopicsCardUiBean(emptyList()))
        }
    }

    /**
     * Uses postValue, so it can be called from the showNetExceptionMessage callback.
     */
    private fun postLoadFlag(requestPageNum: Int, content: String, isPreLoad: Boolean) {
        loadFlagLiveData.postValue(
            LoadDataFlag(loadFlag = false, requestPageNum = requestPageNum, toastStr = content, isPreLoad = isPreLoad)
        )
    }

    private fun postEmptyLoadFlag(requestPageNum: Int) {
        loadFlagLiveData.postValue(LoadDataFlag(loadFlag = false, requestPageNum = requestPageNum))
    }

    /**
     * With mind cards present, only the first navigation row is used; otherwise both rows are
     * used. Nothing is published for a null page or an empty result.
     */
    private fun postNavs(v: ForumMainPageThreadListServerBean?) {
        val data = v?.data ?: return
        val navData = if (!data.mindCardDtos.isNullOrEmpty()) {
            buildNavUiBean(data.navigations, null)
        } else {
            buildNavUiBean(data.navigations, data.secondNavigations)
        }
        if (navData != null && navData.navigationBeans.isNotEmpty()) {
            navLiveData.value = OneTimeValue(navData)
        }
    }

    /**
     * Two rows are trimmed to a shared column count capped at 5. For example, 7 first-row and 4
     * second-row entries give realColumn 4 and a list of the first 4 of each row. A single row is
     * kept whole, uncapped, with its size as the column count. If the first row is empty, the
     * result is null even when the second row has entries.
     */
    private fun buildNavUiBean(navList: List<NavigationsBean?>?, secondNavList: List<NavigationsBean?>?): ForumNavigationListDto? {
        val tempNavigations = ArrayList<NavigationsBean>()
        val filterNav1 = filterNavigations(navList)
        val filterNav2 = filterNavigations(secondNavList)
        var realColumn = filterNav1.size
        if (filterNav2.isNotEmpty()) {
            realColumn = min(filterNav1.size, min(filterNav2.size, 5))
            tempNavigations.addAll(filterNav1.subList(0, realColumn))
            tempNavigations.addAll(filterNav2.subList(0, realColumn))
        } else {
            tempNavigations.addAll(filterNav1)
        }

        if (tempNavigations.isEmpty()) {
            return null
        }
        var finalNavigations: MutableList<NavigationsBean> = tempNavigations
        if (filterNav2.isNotEmpty()) {
            val isLargeFont: Boolean = FontSizeUtil.isLargeFontLevel(BaseApplication.getInstance().baseContext)
            val screenType: Int = ScreenSizeUtil.getScreenType(BaseApplication.getInstance().baseContext)
            // The screenType comparison is passed through as-is. Row order is kept unless the font
            // level is large and screenType is at most 1; in that case the two rows are
            // interleaved.
            val isFontNavThreeRowMode: Boolean = isLargeFont && screenType <= 1
            val needMoveOrder = tempNavigations.isNotEmpty() && !isFontNavThreeRowMode
            if (needMoveOrder) {
                finalNavigations = tempNavigations.toMutableList()
            } else {
                // alternate items from the first half and the second half of the list
                val tempNavigations1 = ArrayList<NavigationsBean>()
                var index1 = 0
                var index2 = 0
                var index = 0
                // Pairs the two equal halves item by item. For example, [a1, a2, a3, b1, b2, b3]
                // becomes [a1, b1, a2, b2, a3, b3]. The list length is always even here, because
                // each half holds realColumn items.
                for (bean in tempNavigations) {
                    if (index % 2 == 0) {
                        tempNavigations1.add(index, tempNavigations[index2])
                        index2++
                    } else {
                        tempNavigations1.add(index, tempNavigations[index1 + tempNavigations.size / 2])
                        index1++
                    }
                    index++
                }
                finalNavigations = tempNavigations1
            }
        }

        val forumNavigationList = ForumNavigationListDto(finalNavigations)
        forumNavigationList.columnCount = realColumn
        return forumNavigationList
    }

    /**
     * Always returns a new list without nulls; null or empty input gives an empty list. When the
     * AppInfoUtils device check returns false, entries whose linkDest contains the fixed link
     * prefix are removed as well.
     */
    private fun filterNavigations(original: List<NavigationsBean?>?): ArrayList<NavigationsBean> {
        val result = ArrayList<NavigationsBean>()
        if (original.isNullOrEmpty()) {
            return result
        } else {
            result.addAll(original.filterNotNull())
            if (AppInfoUtils.isVivoPhone()) {
                return result
            }
            val temp = ArrayList<NavigationsBean>()
            for (navigation in result) {
                if (!navigation.linkDest.contains("https://topic.vivo.com.cn/point/")) {
                    temp.add(navigation)
                }
            }
            return temp
        }
    }

    /**
     * A separate request outside the page load. isMindExist chooses one navigation row or two, as
     * postNavs does with mind cards, and the result goes only to mindNavLiveData. Success with
     * null data is only logged.
     */
    fun refreshNav(tabId: String, isMindExist: Boolean) {
        viewModelScope.launch {
            val apiService: ForumKotlinApiService = ForumKotlinApiService.ServiceFactory.createBbsService()
            val params = ForumRefreshNavReqBean(tabId)
            val result = apiService.refreshNavByLivePush(params)
            if (result.isSuccess) {
                val resultData = result.data
                if (resultData == null) {
                    ForumExtend.handleVideoRoute("refreshNav err data null", TAG)
                } else {
                    val navWrappedDto: ForumNavigationListDto? = if (isMindExist) {
                        buildNavUiBean(resultData.navigations, null)
                    } else {
                        buildNavUiBean(resultData.navigations, resultData.secondNavigations)
                    }
                    if (navWrappedDto != null) {
                        mindNavLiveData.value = OneTimeValue(navWrappedDto)
                    }
                }
            }
            // The error is logged only when hasError reports one; nothing is published for a
            // failure.
            result.error?.takeIf { result.hasError() }?.let {
                LogUtils.d(TAG, "refreshNav e = ${it.message}")
            }
        }
    }

    /**
     * Page 1 always publishes a value here, with an empty list when the page has no mind cards;
     * only a null page or null data publishes nothing.
     */
    private fun postFeeds(t: ForumMainPageThreadListServerBean?) {
        val data = t?.data ?: return
        if (!data.mindCardDtos.isNullOrEmpty()) {
            feedsLiveData.value = OneTimeValue(ForumMindCardUiBean(data.mindCardDtos.orEmpty()))
        } else {
            feedsLiveData.value = OneTimeValue(ForumMindCardUiBean(emptyList()))
        }
    }

    companion object {
        private const val TAG = "ForumDoubleFeedsViewModel"

        /** Where ForumDoubleFeedsRepository saves the first page of the double feeds. */
        private const val DOUBLE_FEEDS_CACHE_PATH = "/api/community/client/portal/unite/listAndRec"
    }
}
