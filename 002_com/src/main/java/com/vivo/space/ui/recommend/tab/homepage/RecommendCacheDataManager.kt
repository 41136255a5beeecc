/*
 * Keeps one shared copy of the home recommendation page's cached JSON and turns it into the sorted
 * floor list the page shows, with an optional network preload in front of it.
 * requestRecommendPreData fetches preload JSON and hands it to updateCacheData, which writes it to
 * the page cache and preferences and, when asked, calls loadCacheData. loadCacheData picks its
 * source in order (preload string, page cache, then a bundled asset) and has buildUiList parse it,
 * merge the user-group and forum floors, sort it and start image preloads. fetchRecommendList
 * serves the stored list or triggers that load, and clearData resets the shared state so the next
 * call parses again. All state lives in the instance from getInstance, and the work runs in
 * coroutines on the IO and Main dispatchers.
 */
package com.vivo.space.ui.recommend.tab.homepage

import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.componentutil.ComponentCommonUtil
import app.obveto.NetRequestUtils
import app.pagecache.PageCache
import app.retrofit.EdenRetrofitFactory
import app.report4.RecommendExposureHelper
import com.vivo.space.component.retrofit.ErrorMapper
import app.screen.ScreenSizeUtil
import app.startsource.StartingSourceHelper
import app.image3.NetImageLoader
import app.util7.StringUtils2
import app.tab.VBraviDexWrapper
import shop.model.NewProductRefresh
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Priority
import com.drakeet.multitype.b_2
import com.vivo.space.component.BaseActivity
import com.vivo.space.component.jsonparser.SortableItem
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.component.retrofit.ErrorMappingContinuation
import com.vivo.space.component.retrofit.RetrofitRegistry
import com.vivo.space.component.retrofit.getBodyType
import com.vivo.space.component.retrofit.isSuspend
import com.vivo.space.branotro.utils.BranotroManager
import com.vivo.space.ewarranty.utils.ArouterLogger as ListUtil
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.jsonparser.CrossProductListData
import com.vivo.space.jsonparser.HomePageParser
import com.vivo.space.jsonparser.RecUserGroupJsonParser
import com.vivo.space.jsonparser.RecommendTopicsJsonParser
import com.vivo.space.jsonparser.data.AdvertiseBanner
import com.vivo.space.jsonparser.data.MiddleLiveTimePhase
import com.vivo.space.jsonparser.data.NavigationDataParent
import com.vivo.space.jsonparser.data.NewProductWrapperData
import com.vivo.space.jsonparser.data.RecUserClusterItem
import com.vivo.space.jsonparser.data.RecommendNavigationItem
import com.vivo.space.jsonparser.data.RecommendTopBannerItem
import com.vivo.space.jsonparser.data.TopNewProductWrapperData
import com.vivo.space.jsonparser.data.gsonbean.VpickTabRecommendItem
import com.vivo.space.jsonparser.personalized.PersonalizedBarItem
import com.vivo.space.jsonparser.rxparser.RecommendPageRxConvert
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.network.RecommendKtService
import com.vivo.space.ui.recommend.VTabPresenter
import com.vivo.space.ui.vpick.dataparser.ForumMixContentData
import com.vivo.space.utils.NewProductPopupManager
import com.vivo.space.utils.RecommendFloorInfoUtils
import com.vivo.space.utils.RecommendPagePreferences
import com.vivo.space.utils.SpaceCommonUtil
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The route annotation lets the router look this class up by path, but the interface overrides
 * forward to getInstance() rather than this, so an instance made by the router and the companion's
 * instance share one set of state.
 */
@Route(path = "/app/recommend_cache_data")
class RecommendCacheDataManager : BaseActivity.RecommendPreDataInterface {

    /**
     * Home-page JSON that buildUiList parses; filled from preLoadData, the "recommenPage" cache
     * entry or the bundled asset, and kept from an earlier load when a later cache read comes back
     * empty.
     */
    private var cacheData: String? = null

    /**
     * JSON for the user-group floor; buildUiList merges that floor only when this is non-empty.
     */
    private var userGroupCacheData: String? = null

    /**
     * Hot-topics JSON merged into the vPick floor; the local-asset fallback sets it to an empty
     * string so that merge is skipped.
     */
    private var forumCacheData: String? = null

    /**
     * Preload response text stored by updateCacheData for TYPE_PRE_DATA_LOAD; while it is
     * non-empty, loadCacheData uses it ahead of any page cache entry.
     */
    private var preLoadData: String? = null

    /**
     * Last list built by buildUiList; fetchRecommendList hands it out as is when non-empty and
     * rebuilds it otherwise.
     */
    private var recommendList: ArrayList<SortableItem>? = null

    /**
     * Set only after a preload response with text; while true, requestRecommendPreData returns at
     * once, and clearData turns it back off.
     */
    private var preLoadRequest: Boolean = false

    /**
     * Holds one of the type constants or the string saved under the cache-type preference key,
     * which reads as empty when nothing has been saved.
     */
    var currentType = TYPE_LOCAL_DATA_LOAD

    /**
     * Written together with currentType in every branch of loadCacheData, so both hold the same
     * value after each load.
     */
    var cacheType = TYPE_LOCAL_DATA_LOAD

    /**
     * 缓存数据加载状态标志
     */
    var cacheReady: Boolean = false

    /**
     * 预加载数据请求状态标志
     */
    var preloadReady: Boolean = false

    var dataCallback: VBraviDexWrapper? = null

    /**
     * Reads the flag from the shared instance, not from this object.
     */
    override fun isPreDataReady(): Boolean {
        return getInstance().preloadReady
    }

    override fun clearPreData() {
        getInstance().preloadReady = true
    }

    /**
     * Starts the preload on the shared instance; after one successful preload a repeat returns
     * without a request.
     */
    override fun loadPreData(activity: BaseActivity) {
        getInstance().requestRecommendPreData(activity)
    }

    override fun init(context: Context?) {
    }

    /**
     * True only when currentType equals CURRENT_NET_DATA_LOAD; the loads in this class assign only
     * the local or preload constant or the stored preference string.
     */
    fun isCurrentNetDataLoad(): Boolean {
        return currentType == CURRENT_NET_DATA_LOAD
    }

    /**
     * 清理缓存数据并重置状态
     */
    fun clearData() {
        UiUtil.logByLevel("clearData", LOGTAG, "d")
        // clear() empties the very list earlier passed to onCacheDataLoaded, so any holder of that
        // reference sees it empty too, not just this field.
        recommendList?.clear()
        recommendList = null
        // 缓存数据
        cacheData = null
        userGroupCacheData = null
        forumCacheData = null
        preLoadData = null
        // Lets the next requestRecommendPreData send a request again.
        preLoadRequest = false
        // 当前使用的数据类型
        cacheType = TYPE_LOCAL_DATA_LOAD
        currentType = TYPE_LOCAL_DATA_LOAD

        cacheReady = false
        preloadReady = false

        dataCallback = null
    }

    /**
     * 本地数据业务逻辑处理
     *
     * @param context  当前页面上下文
     * @param callback 数据回调
     */
    fun fetchRecommendList(context: Context, callback: HomePageMarker?) {
        UiUtil.logByLevel(
            "getCacheRecommendList recommendList = " + recommendList,
            LOGTAG, "d")

        // An empty or null list means nothing usable has been built yet, so parse again; with a
        // null callback this still rebuilds the list, which later calls then get straight away.
        if (ListUtil.isEmpty(recommendList)) {
            loadCacheData(context, callback)
        } else {
            UiUtil.logByLevel(
                "getCacheRecommendList ready",
                LOGTAG, "d"
            )
            // Answers synchronously on the caller's thread, whereas the load path answers later on
            // the main thread.
            callback?.onCacheDataLoaded(recommendList)
        }
    }

    /**
     * 处理本地缓存数据
     * callback 异步请求数据进行回调
     */
    private fun loadCacheData(context: Context, callback: HomePageMarker?) {
        UiUtil.logByLevel(
            "dealCacheData  start  cacheType = " + cacheType + " recommendList = "
                    + recommendList, LOGTAG, "d")
        // The scope is made here and held by nothing, so parsing and the callback run to the end
        // regardless of the caller's lifecycle; reads and parsing run on IO and the callback back
        // on Main.
        CoroutineScope(Dispatchers.Main).launch {
            recommendList = withContext(Dispatchers.IO) {

                // A preload string wins over everything stored: after
                // updateCacheData(TYPE_PRE_DATA_LOAD, ...) this branch parses that response, and
                // the user-group and forum fields keep whatever they held before.
                if (!TextUtils.isEmpty(preLoadData)) {
                    UiUtil.logByLevel(
                        "dealCacheDataSuspend  preLoadData not null",
                        LOGTAG, "d"
                    )

                    // Both types become TYPE_PRE_DATA_LOAD here, bypassing the type saved in
                    // preferences.
                    cacheData = preLoadData
                    cacheType = TYPE_PRE_DATA_LOAD
                    currentType = TYPE_PRE_DATA_LOAD

                } else {
                    UiUtil.logByLevel(
                        "dealCacheDataSuspend  get cacheDataSp start",
                        LOGTAG, "d"
                    )

                    // Three page-cache reads follow: main page, user-group floor and hot topics.
                    val cacheDataSp: String? = PageCache.loadCache(
                        BaseApplication.getInstance(),
                        "recommenPage"
                    )

                    UiUtil.logByLevel(
                        "dealCacheDataSuspend  get cacheDataSp end cacheDataSp = " + cacheDataSp,
                        LOGTAG, "d"
                    )

                    val userGroupDataSp: String? = PageCache.loadCache(
                        BaseApplication.getInstance(),
                        "userGroupFloorData"
                    )
                    val forumDataSp: String? = PageCache.loadCache(
                        BaseApplication.getInstance(),
                        "recommenPageHottopics"
                    )

                    // Both types take the saved preference; with nothing saved they become the
                    // empty string until the asset fallback below overrides them.
                    cacheType = RecommendPagePreferences.getInstance().getString(
                        "com.vivo.space.spkey.RECOMMEND_CACHE_DATA_TYPE", "")
                    currentType = RecommendPagePreferences.getInstance().getString(
                        "com.vivo.space.spkey.RECOMMEND_CACHE_DATA_TYPE", "")

                    // Only a non-empty read replaces a field, so an empty entry keeps data from an
                    // earlier load in memory.
                    if (!TextUtils.isEmpty(cacheDataSp)) {
                        UiUtil.logByLevel(
                            "dealCacheDataSuspend  cacheData use new data net or pre",
                            LOGTAG, "d"
                        )
                        cacheData = cacheDataSp
                    }
                    if (!TextUtils.isEmpty(userGroupDataSp)) {
                        UiUtil.logByLevel(
                            "dealCacheDataSuspend  userGroupCacheData use new data net or pre",
                            LOGTAG, "d"
                        )
                        userGroupCacheData = userGroupDataSp
                    }
                    if (!TextUtils.isEmpty(forumDataSp)) {
                        UiUtil.logByLevel(
                            "dealCacheDataSuspend  forumDataSp not null",
                            LOGTAG, "d"
                        )
                        forumCacheData = forumDataSp
                    }
                    // Falls back to the bundled asset only when neither this read nor an earlier
                    // load left any main data.
                    if (TextUtils.isEmpty(cacheData)) {
                        UiUtil.logByLevel(
                            "dealCacheDataSuspend  cacheData use local data",
                            LOGTAG, "d"
                        )
                        cacheType = TYPE_LOCAL_DATA_LOAD
                        currentType = TYPE_LOCAL_DATA_LOAD
                            cacheData = StringUtils2.readAssetFile(
                            BaseApplication.getInstance(),
                            "recomLocalData.json"
                        )
                        // Emptied so buildUiList skips the forum merge for asset data, even when
                        // the hot-topics read above just filled it.
                        forumCacheData = ""
                    }
                }
                UiUtil.logByLevel(
                    "dealCacheDataSuspend  cacheType = " + cacheType
                            + " currentType = " + currentType + " ",
                    LOGTAG, "d"
                )
                // The list built here is the withContext result, so recommendList is replaced even
                // when parsing fails and returns null or a partial list.
                buildUiList(this@RecommendCacheDataManager, context)
            }

            // Runs on Main after the IO block; a null callback, as passed from updateCacheData,
            // only refreshes recommendList.
            callback?.onCacheDataLoaded(recommendList)

            UiUtil.logByLevel(
                "dealCacheData recommendList = " + recommendList,
                LOGTAG, "d"
            )
        }
    }

    /**
     * 保存首页数据缓存，needDealData为true时重新处理缓存数据
     */
    fun updateCacheData(
        type: String,
        needDealData: Boolean,
        data: String?,
        context: Context,
        userGroupServerData: String?
    ) {
        // Runs on IO and the method returns before this work happens, so callers cannot wait for
        // the save or the rebuild.
        CoroutineScope(Dispatchers.IO).launch {
            UiUtil.logByLevel(
                "updateCacheData  type  = " + type + "  cacheType = " + cacheType
                        + "  needDealData = " + needDealData + "}",
                LOGTAG, "d"
            )

            // An empty main payload leaves cache, preferences and preLoadData untouched, and the
            // user-group data passed with it is dropped too.
            if (TextUtils.isEmpty(data)) {
                UiUtil.logByLevel(
                    "updateCacheData  main data  null",
                    LOGTAG, "d"
                )
                return@launch
            }

            // Only a preload result is kept in memory; other types go to disk only, and an earlier
            // preLoadData stays in place and is still chosen first by loadCacheData.
            if (TYPE_PRE_DATA_LOAD == type) {
                preLoadData = data // 预设数据缓存
            }
            // Start time for the duration logged after the main save.
            val time = System.currentTimeMillis()
            // 当前拿到的数据是新数据，需要缓存
            PageCache.saveCache(
                context,
                "recommenPage",
                data
            )

            UiUtil.logByLevel(
                "updateCacheData  type  = " + type + "  cacheType = "
                        + cacheType + "  needDealData = " + needDealData
                        + " and spend time = " + (System.currentTimeMillis() - time),
                LOGTAG, "d"
            )

            // Saved even when null or empty; requestRecommendPreData passes an empty string here.
            PageCache.saveCache(
                context,
                "userGroupFloorData",
                userGroupServerData
            )

            // 记录数据类型
            RecommendPagePreferences.getInstance().putString(
                "com.vivo.space.spkey.RECOMMEND_CACHE_DATA_TYPE",
                type
            )

            // 当前拿到的数据是新数据，需要重新处理缓存数据
            if (needDealData) {
                // With TYPE_PRE_DATA_LOAD the rebuild parses the preLoadData set above; for other
                // types it reads back the cache just written, unless preLoadData still holds text.
                loadCacheData(context, null)
            }
        }
    }

    /**
     * 保存论坛话题数据缓存
     */
    fun updateForumCacheData(
        type: String,
        needDealData: Boolean,
        context: Context,
        forumData: String?
    ) {
        // Only writes the hot-topics cache, even for null data; type and needDealData appear in
        // the log and nothing else, so no rebuild follows.
        CoroutineScope(Dispatchers.IO).launch {
            UiUtil.logByLevel(
                "updateCacheData  type  = " + type + "  cacheType = " + cacheType + "  needDealData = " + needDealData,
                LOGTAG, "d"
            )
            PageCache.saveCache(
                context,
                "recommenPageHottopics",
                forumData
            )
        }
    }

    /**
     * 预加载逻辑处理
     */
    fun requestRecommendPreData(activity: ContextWrapper) {
        // Query map for the preload call: common params, model name, buyDays of "1" for a new user
        // and "2" otherwise, and the four start-source fields only when each is non-empty.
        fun buildRequestParams(context: Context?): HashMap<String, String> {
            val params = NetRequestUtils.getCommonParams(context)
            val modelName: String = ComponentCommonUtil.getModelName(false, true)
            params.put("phoneName", modelName)
            params.put(
                "buyDays",
                if (BranotroManager.getInstance().isNewUser()) "1" else "2"
            )
            if (!TextUtils.isEmpty(StartingSourceHelper.lastPackage)) {
                params.put(
                    "startPkgName", StartingSourceHelper.lastPackage
                )
            }
            if (!TextUtils.isEmpty(StartingSourceHelper.lastDeeplink)) {
                params.put(
                    "startDeepLink",
                    StartingSourceHelper.lastDeeplink
                )
            }
            if (!TextUtils.isEmpty(StartingSourceHelper.lastSubSource)) {
                params.put(
                    "startSubSource",
                    StartingSourceHelper.lastSubSource
                )
            }
            if (!TextUtils.isEmpty(StartingSourceHelper.remindFlag)) {
                params.put(
                    "startIsRemind",
                    StartingSourceHelper.remindFlag
                )
            }
            return params
        }

        UiUtil.logByLevel(
                "requestRecommendPreData  preLoadRequest = " + preLoadRequest,
                LOGTAG, "d"
            )
        // Stops a second preload once one has succeeded.
        if (preLoadRequest) {
            UiUtil.logByLevel(
                "requestRecommendPreData  return",
                LOGTAG, "d"
            )
            return
        }

        // 预设数据请求逻辑处理
        CoroutineScope(Dispatchers.IO).launch {
            UiUtil.logByLevel(
                "requestRecommendPreData and preRequest resource",
                LOGTAG, "d"
            )
            try {
                // 使用retrofit协程方式发起预加载接口请求
                val converter = RecommendPageRxConvert().apply {
                    this.setActivity(activity)
                    this.setFromPreload(true)
                }
                // Retrofit's create returns a java.lang.reflect.Proxy; its handler is taken out so
                // the wrapper below can forward to it after swapping the continuation.
                val invocationHandler = Proxy.getInvocationHandler(
                    EdenRetrofitFactory.createWithConverter(converter).create(RecommendKtService::class.java)
                )
                // 代理挂起接口，为返回结果包装错误处理的Continuation
                val preloadService = Proxy.newProxyInstance(
                    RecommendKtService::class.java.classLoader,
                    arrayOf<Class<*>>(RecommendKtService::class.java),
                    object : InvocationHandler {
                        // For a suspend method the last argument is the Continuation; when a
                        // mapper is registered for the body type it is replaced by an
                        // ErrorMappingContinuation built from the intercepted original and that
                        // mapper.
                        override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
                            return try {
                                val suspendMethod = if (method.isSuspend()) method else null
                                if (suspendMethod != null) {
                                    val bodyType = suspendMethod.getBodyType()
                                    if (bodyType != null) {
                                        val resultMapper = RetrofitRegistry.findErrorMapper(bodyType)
                                        if (resultMapper != null) {
                                            @Suppress("UNCHECKED_CAST")
                                            args!![args.lastIndex] = ErrorMappingContinuation(
                                                (args.last() as Continuation<Any>).intercepted(),
                                                resultMapper as ErrorMapper<Any>
                                            )
                                        }
                                    }
                                }
                                // Non-suspend methods, and suspend ones with no body type or
                                // mapper, reach the original handler with their arguments
                                // unchanged.
                                invocationHandler.invoke(proxy, method, args)
                            } catch (e: Exception) {
                                LogUtils.errorWithThrowable(
                                    "proxyRetrofit",
                                    "proxyRetrofit err =$e msg = ${e.message}", Throwable())
                                // For a suspend method a value returned directly from invoke
                                // completes the call, so a failure here reaches the caller as this
                                // BaseAPIResult instead of a thrown exception.
                                BaseAPIResult<Any>(e.message, 10)
                            }
                        }
                    }
                ) as RecommendKtService

                val params = buildRequestParams(activity)

                val result = preloadService.getRecommendPre(
                    params
                )
                UiUtil.logByLevel(
                    "requestRecommendPreData result = " + result,
                    LOGTAG, "d"
                )

                // A null result or empty text falls through to the cache path below, leaving
                // preLoadRequest false so a later call tries again.
                result?.let {
                    UiUtil.logByLevel(
                        "requestRecommendPreData cacheStr = " + it.text,
                        LOGTAG, "d"
                    )
                    val cacheStr: String? = it.text
                    if (!TextUtils.isEmpty(cacheStr)) {
                        // updateCacheData launches its own IO coroutine and sets preLoadData
                        // inside it, so the tab preload on the next line can start before the save
                        // and rebuild are done.
                        updateCacheData(TYPE_PRE_DATA_LOAD, true, cacheStr, activity, "")
                        getCacheVBraviDexWrapper(activity)
                        // 设置预加载数据请求结束
                        preLoadRequest = true
                        // Persists that a preload succeeded; nothing in this class reads this key
                        // back.
                        RecommendPagePreferences.getInstance()
                                .putBoolean(
                                "com.vivo.space.spkey.RECOMMEND_PRE_DATA_LOAD_REQUEST",
                                true)
                        return@launch
                    } else {
                        UiUtil.logByLevel(
                            "requestRecommendPreData cacheStr = null",
                            LOGTAG, "e"
                        )
                    }
                }
                // Without preload data the page still gets a list from cache or asset, built with
                // no callback so it is ready for the next fetchRecommendList.
                fetchRecommendList(activity, null)
                getCacheVBraviDexWrapper(activity)
            } catch (e: Exception) {
                // A thrown failure is only logged: neither the cache fallback nor the tab preload
                // runs in that case.
                UiUtil.logByLevel(
                    "requestRecommendPreData request e = " + e,
                    LOGTAG, "e"
                )
            }
        }
    }

    companion object {

        private const val LOGTAG = "RecommendCacheDataManager"

        private const val TYPE_LOCAL_DATA_LOAD = "TYPE_LOCAL_DATA_LOAD"

        private const val TYPE_PRE_DATA_LOAD = "TYPE_PRE_DATA_LOAD"

        private const val CURRENT_NET_DATA_LOAD = "CURRENT_NET_DATA_LOAD"

        const val DEFAULT_INDEX = 0

        /**
         * The synchronized lazy makes first calls to getInstance from any thread share one
         * instance.
         */
        private val instanceLazy: Lazy<RecommendCacheDataManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RecommendCacheDataManager() }

        fun getInstance(): RecommendCacheDataManager {
            return instanceLazy.value
        }

        /**
         * 将缓存数据解析为首页列表数据，并预加载其中的图片
         */
        private fun buildUiList(
            receiver: RecommendCacheDataManager,
            context: Context
        ): ArrayList<SortableItem>? {
            UiUtil.logByLevel(
            "dealCacheDataToUIBean start",
                LOGTAG, "d"
            )

            // Index 4 of the parsed array holds the main floor list; indexes 7 and 6 hold the
            // items merged into it below.
            var lists: SparseArray<Any?>
            var spaceCacheLists: ArrayList<SortableItem>? = null
            try {
                // 解析首页缓存数据
                val parser = HomePageParser(true)
                parser.setContextRef(context)
                // The cast checks only for SparseArray; any other result throws
                // ClassCastException, which the catch below logs, leaving the result null.
                @Suppress("UNCHECKED_CAST")
                lists = parser.parseData(receiver.cacheData) as SparseArray<Any?>
                // An empty parse yields null, so no images are preloaded and fetchRecommendList
                // parses again next time.
                if (lists.size() > 0) {
                    UiUtil.logByLevel(
                        "dealCacheDataToUIBean lists not null",
                        LOGTAG, "d"
                    )
                    // The exposure helper gets the whole parsed array before any merging below.
                    @Suppress("UNCHECKED_CAST")
                    RecommendExposureHelper.getInstance().setSortableItemArray(lists as SparseArray<ArrayList<SortableItem>>)
                    NewProductPopupManager.getInstance()

                    // 获取推荐清单数据
                    @Suppress("UNCHECKED_CAST")
                    spaceCacheLists = lists[4] as ArrayList<SortableItem>?

                    UiUtil.logByLevel(
                        "dealCacheDataToUIBean recommendList not null",
                        LOGTAG, "d"
                    )
                    // 处理用户兴趣分组数据
                    if (!TextUtils.isEmpty(receiver.userGroupCacheData)) {
                        UiUtil.logByLevel(
                            "dealCacheDataToUIBean userGroupCacheData not null",
                            LOGTAG, "d"
                        )

                        val recUserGroupJsonParser =
                            RecUserGroupJsonParser()
                        recUserGroupJsonParser.bindContext(context, true)

                        val recUserClusterItem =
                            recUserGroupJsonParser.parseData(receiver.userGroupCacheData)
                        // The freshly parsed user-group item is used only when lists[7] passes
                        // b_2.f and both it and the first cached item are RecUserClusterItem.
                        val recUserGroup: ArrayList<*>? = lists[7] as ArrayList<*>?
                        if (b_2.f(recUserGroup)
                            && recUserClusterItem is RecUserClusterItem
                            && recUserGroup!![0] is RecUserClusterItem) {
                            // The parsed item takes view type 22 and the first cached item's floor
                            // style, title, colours, positions and plan and test ids.
                            val clusterItemFirst: RecUserClusterItem =
                                recUserGroup[0] as RecUserClusterItem
                            recUserClusterItem.setItemViewType(22)
                            recUserClusterItem.setFloorStyleVersion(clusterItemFirst.getFloorStyleVersion())
                            recUserClusterItem.setTitle(clusterItemFirst.getTitle())
                            recUserClusterItem.setBackgroundcolor(clusterItemFirst.getBackgroundcolor())
                            recUserClusterItem.setBackgroundType(clusterItemFirst.getBackgroundType())
                            recUserClusterItem.setFloorPosition(clusterItemFirst.getFloorPosition())
                            recUserClusterItem.setSortPosition(clusterItemFirst.getSortPosition())
                            recUserClusterItem.planId = clusterItemFirst.getPlanId()
                            recUserClusterItem.testId = clusterItemFirst.getTestId()
                            recUserClusterItem.setBarTextColor(clusterItemFirst.getBarTextColor())
                            // With fewer than three entries in mItemList neither the bar nor the
                            // floor is added, though lists[4] is still written back below.
                            if (recUserClusterItem.mItemList.size >= 3) {
                                val maxNum = recUserClusterItem.mFirstTitle
                                if (!TextUtils.isEmpty(maxNum)) {
                                    // A bar item is added only when mFirstTitle has text; it
                                    // shares the floor's sort position, background colour and
                                    // style version.
                                    val personalizedBarItem = PersonalizedBarItem(
                                        maxNum,
                                        recUserClusterItem.getBarTextColor())
                                    // Interactive floors give the bar an icon and an interaction
                                    // title and colour; otherwise the icon is cleared and the
                                    // title is mFirstTitle.
                                    if (recUserClusterItem.mInteractive) {
                                        personalizedBarItem.setInteraction(true)
                                        personalizedBarItem.setIconUrl(recUserClusterItem.mInteractiveIconUrl)
                                        personalizedBarItem.setTitleInteractionColor(recUserClusterItem.mInteractiveTitleColor)
                                        personalizedBarItem.setTitle(recUserClusterItem.mInteractiveTitle)
                                        personalizedBarItem.setDefaultInteractiveTitle(recUserClusterItem.mDefaultInteractiveTitle)
                                    } else {
                                        personalizedBarItem.setInteraction(false)
                                        personalizedBarItem.setIconUrl("")
                                        personalizedBarItem.setTitle(maxNum)
                                        personalizedBarItem.setDefaultTitle(recUserClusterItem.mDefaultTitle)
                                    }
                                    personalizedBarItem.setSortPosition(recUserClusterItem.getSortPosition())
                                    personalizedBarItem.setBgColor(recUserClusterItem.getBackgroundcolor())
                                    personalizedBarItem.setFloorStyleVersion(recUserClusterItem.getFloorStyleVersion())
                                    // Changing items is enabled only when the floor holds more
                                    // than one container item.
                                    personalizedBarItem.setCanChangeItem(recUserClusterItem.mContainerItemList.size > 1)
                                    // spaceCacheLists is null when lists[4] is absent; these !!
                                    // then throw and the catch leaves the result null.
                                    spaceCacheLists!!.add(personalizedBarItem)
                                }
                                // Marks the rec floor fixed whenever the floor is added, whether
                                // or not a bar was.
                                RecommendFloorInfoUtils.getInstance().setRecFloorFixed(true)
                                spaceCacheLists!!.add(recUserClusterItem as SortableItem)
                            }
                        }
                        // Writes the same list object back under index 4.
                        lists.put(4, spaceCacheLists)
                    }

                    if (!TextUtils.isEmpty(receiver.forumCacheData) ) {
                        UiUtil.logByLevel("dealCacheDataToUIBean forumCacheData not null", LOGTAG, "d")

                        val recommendTopicsJsonParser =
                            RecommendTopicsJsonParser()
                        WeakReference(context)

                        val hotTopics =
                            recommendTopicsJsonParser.parseData(receiver.forumCacheData)

                        // The vPick item is appended only when forum text exists and lists[6]
                        // passes b_2.f with a VpickTabRecommendItem first; hot topics of another
                        // type leave its mix content unchanged but it is still appended.
                        val vPickFloorList: ArrayList<*>? = lists[6] as ArrayList<*>?
                        if (b_2.f(vPickFloorList) && vPickFloorList!![0] is VpickTabRecommendItem) {
                            val vPickTabItem: VpickTabRecommendItem =
                                vPickFloorList[0] as VpickTabRecommendItem
                            UiUtil.logByLevel("parseVPickData", LOGTAG, "d")
                            if (hotTopics is ForumMixContentData) {
                                vPickTabItem.setMixContentList(hotTopics.mixContentList)
                            }
                            spaceCacheLists!!.add(vPickTabItem)
                        }
                        lists.put(4, spaceCacheLists)
                    }

                    // Passes the current screen type to switchCrossProductItem before nulls are
                    // removed and the list is sorted.
                    HomePageParser.switchCrossProductItem(
                        spaceCacheLists,
                        ScreenSizeUtil.getScreenTypeOrSmall(context, false))

                    UiUtil.logByLevel(
                        "dealCacheDataToUIBean switchCrossProductItem",
                        LOGTAG, "d")
                    // Null entries are dropped first, since sorting compares elements and a null
                    // would throw.
                    if ((spaceCacheLists!! as List<SortableItem?>).contains(null)) {
                        spaceCacheLists.removeIf { it == null }
                        UiUtil.logByLevel(
                            "loadCache and element is null",
                            LOGTAG, "d"
                        )
                    }

                    // Uses SortableItem's own ordering; the merged items were appended at the end,
                    // so the sort is what moves them into place.
                    Collections.sort(spaceCacheLists)
                }

                UiUtil.logByLevel(
                    "dealCacheDataToUIBean end",
                    LOGTAG, "d"
                )

            } catch (e: Exception) {
                LogUtils.errorWithThrowable(
                    "RecommendCacheDataManager",
                    "dealCacheDataToUIBean e = $e", Throwable())
                UiUtil.logByLevel(
                    "dealCacheDataToUIBean e = $e",
                    LOGTAG, "e"
                )
            }

            UiUtil.logByLevel(
                "preLoadDataImagePreLod",
                LOGTAG, "d"
            )
            // Image preloading runs even after a parse error, on whatever partial list exists, and
            // never changes what is returned.
            if (spaceCacheLists != null) {

                // 预加载缓存数据中的图片
                fun preloadImage(url: String?) {
                    UiUtil.logByLevel(
                        "preLoadImg  url = " + url,
                        LOGTAG, "d"
                    )
                    // Only URLs starting with "http", which includes https, are requested; empty,
                    // null or other schemes are ignored.
                    if (!TextUtils.isEmpty(url) && url!!.startsWith("http")) {
                        UiUtil.logByLevel(
                            "preLoadImg startsWith http",
                            LOGTAG, "d"
                        )
                        // The mask (4|8|16|32|2048|4096|8192|16384|65536) leaves every argument
                        // but the priority and the preload flag at its default.
                        NetImageLoader.displayFull(
                            BaseApplication.getInstance(),
                            url, null, null, 0, 0,
                            Priority.LOW,
                            null, 0, 0, null, null,
                            true, 96316
                        )
                    }
                }

                // One try covers the whole loop, so a single failure, such as a null product
                // banner hitting !!, stops the remaining preloads.
                try {
                    for (item in spaceCacheLists) {
                        if (item is TopNewProductWrapperData) {
                            UiUtil.logByLevel(
                                "preLoadDataImagePreLod TopNewProductWrapperData ",
                                LOGTAG, "d"
                            )
                            val topNewProductCoverData =
                                item.topNewProductBeforeData
                            if (!TextUtils.isEmpty(topNewProductCoverData.getImgUrl())) {
                                preloadImage(topNewProductCoverData.getImgUrl())
                            }
                            if (!TextUtils.isEmpty(topNewProductCoverData.getFoldImgUrl())) {
                                preloadImage(topNewProductCoverData.getFoldImgUrl())
                            }
                        }
                        if (item is RecommendTopBannerItem) {
                            UiUtil.logByLevel(
                                "preLoadDataImagePreLod RecommendTopBannerItem ",
                                LOGTAG, "d"
                            )
                            val advBannerList =
                                item.bannerList
                            if (advBannerList != null && advBannerList.size > 0) {
                                for (bannerItem in advBannerList) {
                                    // Each banner is cast to AdvertiseBanner; another type throws
                                    // and ends the loop.
                                    val banner = bannerItem as AdvertiseBanner
                                    // http URLs get inner-screen parameters appended first; the
                                    // else branch passes the rest unchanged, and preloadImage then
                                    // skips them because they fail its http check.
                                    if (!TextUtils.isEmpty(banner.getImgUrl())
                                        && banner.getImgUrl().startsWith("http")) {
                                        preloadImage(SpaceCommonUtil.appendInnerScreenParams(banner.getImgUrl()))
                                    } else {
                                        preloadImage(banner.getImgUrl())
                                    }
                                }
                            }
                        }
                        if (item is RecommendNavigationItem) {
                            UiUtil.logByLevel(
                                "preLoadDataImagePreLod RecommendNavigationItem ",
                                LOGTAG, "d"
                            )
                            val naviList =
                                item.navigationList
                            if (naviList != null) {
                                for (navigationItem in naviList) {
                                    // Both the normal and the dark logo of the normal navigation
                                    // data are fetched.
                                    if (navigationItem is NavigationDataParent) {
                                        val navigationData =
                                            navigationItem.navigationDataNormal
                                        preloadImage(navigationData.getmNaviLogoUrl())
                                        preloadImage(navigationData.getNaviLogoUrlDark())
                                    }
                                }
                            }
                        }
                        if (item is NewProductWrapperData) {
                            UiUtil.logByLevel(
                                "preLoadDataImagePreLod NewProductWrapperData ",
                                LOGTAG, "d"
                            )
                            // Only the BEFORE_PIC phase preloads: the before-data image, fold
                            // image and each non-null item's image.
                            if (item.timePhase == MiddleLiveTimePhase.BEFORE_PIC) {
                                UiUtil.logByLevel(
                                    "preLoadDataImagePreLod NewProductWrapperData and phase = LiveTimePhase.BEFORE_PIC",
                                    LOGTAG, "d"
                                )

                                preloadImage(item.newProductBeforeData?.imgUrl)
                                preloadImage(item.newProductBeforeData?.foldImgUrl)
                                item.newProductBeforeData?.items?.forEach { productItem ->
                                    productItem?.let {
                                        preloadImage(productItem.image)
                                    }
                                }
                            }
                        }
                        if (item is CrossProductListData) {
                            UiUtil.logByLevel(
                                "preLoadDataImagePreLod CrossProductListData ",
                                LOGTAG, "d"
                            )
                            val productBannerDataList =
                                item.productBannerData
                            if (productBannerDataList != null) {
                                for (productBannerData in productBannerDataList) {
                                    preloadImage(
                                        productBannerData!!
                                            .image
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    UiUtil.logByLevel(
                        "preLoadDataImagePreLod e = $e",
                        LOGTAG, "e"
                    )
                }
            }
            // Null when the parse threw before index 4 was read or came back empty.
            return spaceCacheLists
        }

        /**
         * Builds a fresh VTabPresenter on each call and asks it to preload the tab list; a null
         * context does nothing.
         */
        fun getCacheVBraviDexWrapper(context: Context?) {
            UiUtil.logByLevel(
                "getCacheVBraviDexWrapper",
                LOGTAG, "d"
            )
            context?.let {
                with(VTabPresenter(it)) {
                    UiUtil.logByLevel(
                        "getCacheVBraviDexWrapper preLoadCacheTabList",
                        LOGTAG, "d"
                    )
                    preLoadTabList()
                }
            }
        }

        fun requestTopNewProductData(context: Context, activityId: String) {
            UiUtil.logByLevel(
                "requestTopNewProductData ",
                LOGTAG, "d"
            )
            // lifecycleScope needs a LifecycleOwner, so any other context returns without a
            // request.
            if (context !is LifecycleOwner) {
                UiUtil.logByLevel(
                    "requestTopNewProductData context is not LifecycleOwner!",
                    LOGTAG, "d"
                )
                return
            }
            (context as LifecycleOwner).lifecycleScope.launch {
                // Runs in lifecycleScope, so the request is cancelled once the owner's lifecycle
                // is destroyed.
                try {
                    val params = NetRequestUtils.getCommonParams(context)
                    params["activityId"] = activityId
                    val service = RecommendKtService.RecommendServiceFactory.createService()
                    val result = service.getTopNewProductAppointmentStatus(
                        params
                    )
                    // Only code "0" counts as success; the result gets activityId as its id before
                    // it is wrapped in a NewProductRefresh and posted.
                    if (result != null && "0" == result.code) {
                        result.setId(activityId)
                        // 构建预约状态刷新事件并发送
                        val refresh = NewProductRefresh(1)
                        refresh.setRefreshBean(result)
                        UiUtil.logByLevel(
                            "requestTopNewProductData post event",
                            LOGTAG, "d"
                        )
                        // Posted on the default EventBus, so every subscriber registered for
                        // NewProductRefresh receives it.
                        EventBus.getDefault().post(refresh)
                    } else {
                        UiUtil.logByLevel(
                            "requestTopNewProductData data error",
                            LOGTAG, "e"
                        )
                    }
                } catch (e: Exception) {
                    UiUtil.logByLevel(
                        "requestTopNewProductData request error e = $e",
                        LOGTAG, "e"
                    )
                }
            }
        }

    }
}
