/*
 * Drives the post detail list: it fetches a post's mixed detail from the forum service, turns it
 * into list items through the inherited parseDetailBean, and publishes items, page style,
 * interaction counts, big-image galleries, paging and error state through separate LiveData fields
 * that the UI observes. getPostDetailWithPreLoadCache is the usual entry point. It may first show
 * a quick list built from a cached detail or from the list-page bean, and it then calls
 * getMixDetailList for the server data, so observers can receive two PostContent values in a row,
 * the first flagged as preload. refreshCommentAndQuestionArea later re-fetches only the feedback
 * progress and the comment section. LiveData writes run in viewModelScope on the main dispatcher,
 * and only big-image building moves to Dispatchers.Default.
 */
package com.vivo.space.forum.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.forum.activity.isOwnerUser
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.entity.IncrReadNumRequestBean
import com.vivo.space.forum.entity.MixDetailRequestBean
import com.vivo.space.forum.entity.MixDetailResponseData
import com.vivo.space.forum.entity.PostAbNormalEvent
import com.vivo.space.forum.entity.PreLoadVideoDtoBean
import com.vivo.space.forum.handler.PostCommentHandler
import com.vivo.space.forum.handler.PostProposalHandler
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout
import com.vivo.space.forum.normalentity.AtUsersEntity
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity
import com.vivo.space.forum.normalentity.PostAuthorEntity
import com.vivo.space.forum.utils.DetailPageSource
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.PostPreloadHelper
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.utils.VideoPreLoadManager
import com.vivo.space.forum.utils.ForumExtend.handleVideoRoute
import com.vivo.space.forum.utils.ForumExtend.showToast
import com.vivo.space.forum.viewholder.PostDetailCommentAdoptTipsDelegate
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import forum.delegate.BannerDto
import forum.delegate.ForumDimenHolder
import forum.delegate.OnActionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils

/**
 * 社区-帖子详情-列表实际数据
 *
 * 包含列表的所有初始化操作
 */
class PostDetailListViewModel : ParseDetailInfoViewModel() {

    /**
     * COMMENT_LOAD_FAILED and COMMENT_LOAD_SUCCESS are the values written to
     * commentLoadStateLiveData, and the preload path writes a plain 0 that is neither of them.
     */
    companion object {
        private const val TAG = "DetailListViewModel"

        /**
         * 评论列表加载不成功
         */
        private const val COMMENT_LOAD_FAILED = 1

        /**
         * 评论列表加载成功
         */
        private const val COMMENT_LOAD_SUCCESS = 3
    }

    /**
     * Receives each list to display. PostContent.isPreLoadData is true for the list built in
     * getPostDetailWithPreLoadCache and false for the list built from a server response.
     */
    val postContentLiveData = MutableLiveData<PostContent>()

    /**
     * Starts as an empty string. It is read only in getMixDetailList, as the since value of a
     * request that is not the first page.
     */
    val tidLiveData = MutableLiveData("")

    /**
     * 数据是否准备就绪
     */
    val readyStateLiveData = MutableLiveData<Int>()

    /**
     * 帖子详情数据
     */
    val postDetailLiveData = MutableLiveData<ForumPostDetailServerBean.DataBean>()

    /**
     * 评论加载数据状态，LOAD_FAILED：评论保持未加载态，LOAD_SUCCESS：加载成功
     */
    val commentLoadStateLiveData = MutableLiveData<Int>()

    /**
     * 大图数据
     */
    val bigImageMapLiveData = MutableLiveData<HashMap<String, List<BigImageObject>>>()

    /**
     * 样式
     */
    val styleLiveData = MutableLiveData<PageStyleDto>()

    /**
     * 底部互动区域数据
     */
    val interactionLiveData = MutableLiveData<VerticalInteractionBottomLayout.InteractionDto>()

    /**
     * 详情数据
     */
    val tidDetailLiveData = MutableLiveData<TidDetailItem?>()

    /**
     * 帖子类型
     */
    private val listTypeLiveData = MutableLiveData<Int?>()

    var pageIndexLiveData = MutableLiveData<Int>()

    /**
     * 已经增加过阅读量的tid
     */
    private val readTids = HashSet<String>()

    /**
     * 是否有下一页数据
     */
    val hasNextLiveData = MutableLiveData<Boolean>()

    /**
     * 是否预加载
     */
    val preloadLiveData = MutableLiveData(false)

    /**
     * 评论数量
     */
    val commentCountLiveData = MutableLiveData<Int>()

    val refreshFlagLiveData = MutableLiveData<Boolean>()

    /**
     * 页面的一些状态数据
     */
    private val pageStateLiveData = MutableLiveData(DetailViewState())

    /**
     * pageStateLiveData 的对外引用
     */
    val pageStateAliasLiveData: MutableLiveData<DetailViewState> = pageStateLiveData
    /**
     * Gets the tid of each post whose full server detail was published. LinkedHashSet keeps
     * insertion order and ignores a tid that is added again.
     */
    private val pendingTids = LinkedHashSet<String>()

    /**
     * 帖子异常的数据
     */
    val abNormalLiveData = MutableLiveData<PostAbNormalEvent>()

    /**
     * Set to false when getPostDetailWithPreLoadCache skips the preload view, and to true once
     * preload items are posted.
     */
    val commentLoadedLiveData = MutableLiveData<Boolean>()

    /**
     * 返回按钮相关数据
     */
    val backToLiveData = MutableLiveData<PostDetailBackToBean>()

    /**
     * 评论数据局部刷新
     */
    val refreshCommentLiveData = MutableLiveData<RefreshCommentDataBean>()

    /**
     * 采纳tips状态
     */
    val adoptTipsLiveData = MutableLiveData<Boolean>()

    /**
     * 流程进展
     */
    val progressLiveData = MutableLiveData<ForumPostDetailServerBean.DataBean.ProgressBean>()

    /**
     * 列表模式
     */
    private var listMode = 2

    /**
     * 刷新反馈区域与评论区域的数据
     */
    fun refreshCommentAndQuestionArea(tid: String, needRefreshComment: Boolean) {
        LogUtils.v(
            TAG,
            " refreshCommentAndQuestionArea tid = $tid, needRefreshComment = $needRefreshComment"
        )
        // The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared,
        // and its results are written on the main thread.
        viewModelScope.launch {
            val api = ForumKotlinApiService.ServiceFactory.createBbsService()
            // Uses the refresh endpoint with a fixed from value of 14, whereas getMixDetailList
            // passes along the caller's from.
            val baseResult = api.getMixDetailForRefreshDetail(
                MixDetailRequestBean(
                    tid,
                    from = 14
                )
            )
            if (baseResult.isSuccess()) {
                val responseData = baseResult.data
                LogUtils.v(TAG, "refreshCommentArea success $responseData")
                if (responseData != null) {
                    val detailDto = responseData.detailVo
                    if (detailDto != null) {
                        val feedBackBean = detailDto.getFeedBackBean()
                        // Progress is republished on every successful refresh, and becomes null
                        // when the feedback bean is missing.
                        progressLiveData.value = feedBackBean?.progressBean
                        // The proposal handler and then the comment handler receive the same list,
                        // and observers of refreshCommentLiveData get that combined list as a
                        // partial refresh.
                        if (needRefreshComment) {
                            val list = ArrayList<Any>()
                            PostProposalHandler().handle(detailDto, list)
                            PostCommentHandler().handle(detailDto, list)
                            LogUtils.v(TAG, "refreshCommentArea list $list")
                            refreshCommentLiveData.value = RefreshCommentDataBean(list)
                        } else if (ForumExtend.isQuestionPost(detailDto) && isOwnerUser(
                                detailDto.getAuthor().openId
                            )
                        ) {
                            // For a question post viewed by its author, removal of the adopt tips
                            // item is requested only when the server's acceptFrameType equals
                            // HIDE. With any other type the tips stay.
                            val ownerFeedBackBean = detailDto.getFeedBackBean()
                            if (ownerFeedBackBean != null && ownerFeedBackBean.acceptFrameType == PostDetailCommentAdoptTipsDelegate.AcceptFrameType.HIDE.status) {
                                LogUtils.v(TAG, "ready to deleteAdoptTipsItem")
                                adoptTipsLiveData.value = true
                            }
                        } else {
                            // A post that is not a question, or a question viewed by someone other
                            // than its author, always asks for the adopt tips item to be removed.
                            LogUtils.v(TAG, "ready to deleteAdoptTipsItem")
                            adoptTipsLiveData.value = true
                        }
                    }
                }
            }
            // Checked independently of isSuccess. A failure is only logged and no LiveData
            // changes, so the page keeps its current comment and progress data.
            val error = baseResult.error?.takeIf { baseResult.hasError() }
            if (error != null) {
                LogUtils.e(
                    TAG,
                    "refreshCommentArea failed, ${error.code} ${error.message}"
                )
            }
        }
    }

    /**
     * 获取帖子数据
     */
    fun getMixDetailList(from: Int, tid: String) {
        handleVideoRoute("getMixDetailList from = $from", TAG)
        // firstPage is fixed to true, so since is sent empty, the detail block is processed, and
        // the comment state ends as COMMENT_LOAD_SUCCESS.
        val firstPage = true
        viewModelScope.launch {
            try {
                val startTimeMills = System.currentTimeMillis()
                val api = ForumKotlinApiService.ServiceFactory.createBbsService()
                // 证据链
                val relateContentInfoStr = ForumSp.getInstance()
                    .getString("forumDetailRelateDtoInfo", "")
                // Sends as exposedContentId the comma-joined uniteContentId list stored by an
                // earlier response. This response overwrites that stored list when it carries
                // related content.
                val baseResult = api.getMixDetailV2(
                    MixDetailRequestBean(
                        tid = tid,
                        from = from,
                        since = if (firstPage) "" else tidLiveData.value,
                        exposedContentId = relateContentInfoStr
                    )
                )
                if (baseResult.isSuccess()) {
                    val responseData = baseResult.data
                    if (firstPage) {
                        // Reports the request duration in milliseconds together with the tid. For
                        // example, an answer arriving 350 ms after startTimeMills reports duration
                        // "350".
                        val hashmap = HashMap<String, String>()
                        hashmap["tid"] = tid
                        hashmap["duration"] = (System.currentTimeMillis() - startTimeMills).toString()
                        VivoDataReportUtils.reportImmediateEvent("00471|077", hashmap)
                    }
                    val items = ArrayList<Any>()
                    var hasNext = true
                    val imageMap = HashMap<String, List<BigImageObject>>()
                    // Defaults to true when the response or its recommends block is absent. It is
                    // forced to false below for posts failing the antispam check and for
                    // share-moment question and suggest posts.
                    hasNext = responseData?.recommends?.hasNext ?: true
                    // Published on every success, even when all three fields are null.
                    backToLiveData.value = PostDetailBackToBean(
                        responseData?.backTo,
                        responseData?.showGuide,
                        responseData?.guideText
                    )
                    var tidDetailItem: TidDetailItem? = null
                    // 只有第一页才设置详情数据
                    val detailVo = if (firstPage) responseData?.detailVo else null
                    if (detailVo != null) {
                        // Caches the server detail under the requested tid, so a later
                        // getPostDetailWithPreLoadCache for the same tid uses it as preload data.
                        PostPreloadHelper.postCache[tid] = detailVo
                        listTypeLiveData.value = detailVo.threadType
                        val relateContent = responseData?.relateRecommends
                        if (!relateContent.isNullOrEmpty()) {
                            detailVo.relateContentByClientAdd =
                                responseData?.relateRecommends
                            // 记录证据链
                            val uniteContentIdsList =
                                detailVo.relateContentByClientAdd?.map { it.uniteContentId ?: "" }
                            if (uniteContentIdsList != null && uniteContentIdsList.isNotEmpty()) {
                                ForumSp.getInstance().putString(
                                    "forumDetailRelateDtoInfo",
                                    uniteContentIdsList.joinToString(",")
                                )
                            }
                            detailVo.moreRelateContentDto = responseData?.moreRelateContentDto
                        }
                        parseDetailBean(false, detailVo).also {
                            items.addAll(it)
                            // 记录大图数据
                            val tid = detailVo.tid
                            val imageList = ArrayList<BigImageObject>()
                            // The coroutine suspends until this block finishes, so imageMap is
                            // filled before it is published below. Images are collected in list
                            // order from single-image items, banners and two-image items.
                            withContext(Dispatchers.Default) {
                                for (item in it) {
                                    if (item is ForumPostShowImageEntity) {
                                        buildBigImageObject(item)?.let { it1 -> imageList.add(it1) }
                                    }
                                    if (item is BannerDto) {
                                        if (item.imageList.isNotEmpty()) {
                                            for (image in item.imageList) {
                                                buildBigImageObject(image)?.let { it1 -> imageList.add(it1) }
                                            }
                                        }
                                    }
                                    if (item is ForumPostTwoImagesEntity) {
                                        if (!item.images.isNullOrEmpty()) {
                                            for (image in item.images!!) {
                                                buildBigImageObject(image)?.let { it1 -> imageList.add(it1) }
                                            }
                                        }
                                    }
                                }
                                // Keyed by detailVo.tid. Inside this block that name shadows the
                                // function's tid parameter.
                                imageMap.put(tid, imageList)
                            }
                        }
                        // Any antispamStatus other than 1 marks the first state check as failed
                        // and stops paging. The preload path sets 1 on the data it builds.
                        if (detailVo.antispamStatus != 1) {
                            hasNext = false
                            pageStateLiveData.value =
                                pageStateLiveData.value?.copy(firstStateCheckPass = false)
                        } else {
                            pageStateLiveData.value =
                                pageStateLiveData.value?.copy(firstStateCheckPass = true)
                        }
                        if (detailVo.threadType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue) {
                            hasNext = false
                            pageStateLiveData.value =
                                pageStateLiveData.value?.copy(needListPaddingBottom = true)
                        } else if (detailVo.threadType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
                            hasNext = false
                            pageStateLiveData.value =
                                pageStateLiveData.value?.copy(needListPaddingBottom = true)
                        }
                        // Creates one preload entry per video, each tagged with the post's tid. A
                        // null video list passes an empty list.
                        val preLoadVideoDtos = ArrayList<PreLoadVideoDtoBean>()
                        detailVo.videoDtos?.forEach {
                            preLoadVideoDtos.add(PreLoadVideoDtoBean(detailVo.tid, it.sourceId))
                        }
                        VideoPreLoadManager.preloadVideoByUrl(preLoadVideoDtos)
                        // 数据就绪标志位设置，如果帖子详情数据已经加载，为详情帖子有内容展示态，否则准备就绪，等待评论数据
                        if (!items.isNullOrEmpty() && items[0] is ForumDimenHolder) {
                            readyStateLiveData.value = 3
                        } else {
                            preloadLiveData.value = true
                            readyStateLiveData.value = 1
                        }
                        // 设置Fragment状态数据
                        val doPostAuthorEntity = items.filterIsInstance<PostAuthorEntity>().firstOrNull()
                        if (doPostAuthorEntity != null) {
                            // Style 1 applies only to IMAGE_CONTENT posts. Every other thread type
                            // gets style 2: handleListItems adjusts its items, and its author item
                            // leaves the list to be shown through styleLiveData.
                            val style =
                                if (detailVo.threadType == PostThreadType.IMAGE_CONTENT.typeValue) 1 else 2
                            if (style == 2) {
                                handleListItems(items)
                            }
                            styleLiveData.value = PageStyleDto(
                                doPostAuthorEntity,
                                style
                            )
                            if (style == 2) {
                                // 移除作者item，列表首位放一个空占位
                                val index =
                                    items.indexOfFirst { it is PostAuthorEntity }
                                // index cannot be -1, because doPostAuthorEntity was found in the
                                // same list. The first author item is removed, and a 60dp
                                // ForumDimenHolder is inserted at position 0.
                                items.removeAt(index)
                                items.add(0, ForumDimenHolder(R.dimen.dp60))
                            }
                        }
                        // 底部互动区
                        interactionLiveData.value = VerticalInteractionBottomLayout.InteractionDto(
                            detailVo.likes ?: 0,
                            detailVo.comments ?: 0,
                            detailVo.tid,
                            detailVo.myLike,
                            listMode,
                            isFavorite = detailVo.myFavorite,
                            favoriteCnt = detailVo.favorites,
                            isQuestionsPage = ForumExtend.isQuestionPost(detailVo)
                        )
                        // 增加阅读量
                        val responseTid = detailVo.tid
                        // Runs as a child coroutine, so the read-count call does not delay the
                        // LiveData updates below. readTids makes each tid count once per
                        // ViewModel, and because the tid is added before the request, a failed
                        // request is not repeated.
                        viewModelScope.launch {
                            if (readTids.contains(responseTid)) {
                                return@launch
                            }
                            readTids.add(responseTid)
                            try {
                                ForumKotlinApiService.ServiceFactory.createBbsService()
                                    .increaseReadNum(IncrReadNumRequestBean(responseTid)).also {
                                        // The server toast is shown only when the device check in
                                        // AppInfoUtils passes and the toast text is non-empty.
                                        if (AppInfoUtils.isVivoPhone() && it != null && !TextUtils.isEmpty(it.toast)) {
                                            showToast(null, it.toast)
                                        }
                                    }
                            } catch (e: Exception) {
                                // Failures are only logged and do not change any page data.
                                LogUtils.e(TAG, "increaseReadNum error", e)
                            }
                        }
                        tidDetailItem = TidDetailItem(detailVo.tid, detailVo)
                        pendingTids.add(detailVo.tid)
                        postDetailLiveData.value = detailVo
                        commentCountLiveData.value = detailVo.getOutCommentNum()
                    }
                    // Published even when detailVo is null. Observers then get an empty map, a
                    // null tidDetailItem and the server's hasNext.
                    bigImageMapLiveData.value = imageMap
                    commentLoadStateLiveData.value =
                        if (firstPage) COMMENT_LOAD_SUCCESS else 0
                    tidDetailLiveData.value = tidDetailItem
                    LogUtils.v(TAG, "hasNext set $hasNext")
                    hasNextLiveData.value = hasNext
                    postContentLiveData.value =
                        PostContent(firstPage, false, items)
                }
                // Runs even after a successful response, and hasError decides whether the error is
                // used.
                val errorData = baseResult.error?.takeIf { baseResult.hasError() }
                errorData?.run {
                    // For code 14006 with threadAbnormalVo present, the abnormal event carries the
                    // author's openId (empty if missing) and the code as a string. The coroutine
                    // then ends without a toast.
                    if (code == 14006 && data is MixDetailResponseData) {
                        (data as MixDetailResponseData).threadAbnormalVo?.let {
                            abNormalLiveData.value = PostAbNormalEvent(
                                it.author?.openId ?: "",
                                code.toString(),
                                it.author?.hideUserCenter
                            )
                            commentLoadStateLiveData.value = COMMENT_LOAD_FAILED
                            LogUtils.e(TAG, "getMixDetailList use threadAbnormalVo data ")
                            return@launch
                        }
                    }
                    // Every other error, including 14006 without threadAbnormalVo, marks comments
                    // as not loaded and shows the server toast when there is one.
                    commentLoadStateLiveData.value = COMMENT_LOAD_FAILED
                    toast?.let {
                        showToast(null, it)
                    }
                    LogUtils.e(
                        TAG,
                        "getMixDetailList error: $code $message"
                    )
                }
            } catch (e: Exception) {
                // Exceptions from the request or from parsing are only logged and no LiveData is
                // updated, so the page keeps whatever the preload path showed.
                LogUtils.e(TAG, "getMixDetailList error: ", e)
            }
        }
    }

    /**
     * 获取帖子详情预加载数据
     */
    fun getPostDetailWithPreLoadCache(
        tid: String,
        postListBean: ForumPostListBean?,
        pageSource: Int,
        from: Int
    ) {
        viewModelScope.launch {
            // A cached server detail for this tid takes precedence over data built from the list
            // bean.
            var preloadDetailDto = PostPreloadHelper.postCache[tid]
            if (preloadDetailDto == null) {
                if (postListBean != null) {
                    // Builds a partial DataBean from the list-page bean so the page can render
                    // before the server answers. detail takes the summary for SHARE_MOMENT posts,
                    // and for other posts the preload detail or an empty string.
                    val data = ForumPostDetailServerBean.DataBean()
                    data.tid = postListBean.tid
                    data.author = postListBean.author
                    data.comments = postListBean.comments
                    data.title = postListBean.title
                    data.publish = postListBean.publish
                    data.views = postListBean.views
                    data.likes = postListBean.likes
                    data.hide = postListBean.hide
                    // 设置detail
                    data.detail =
                        if (postListBean.threadType == PostThreadType.SHARE_MOMENT.typeValue) postListBean.summary else postListBean.threadPreLoadDto?.detail
                            ?: ""
                    data.summary = postListBean.summary
                    data.threadType = postListBean.threadType
                    data.forumZoneBean = postListBean.forum
                    data.images = postListBean.images
                    data.imagesOne = postListBean.imageOnes
                    data.imagesTwo = postListBean.imageTwos
                    data.imageNum = postListBean.imageNum
                    // 预加载态的数据设置为审核通过
                    data.antispamStatus = 1
                    // 设置投票
                    data.voteDtos = postListBean.voteDtos
                    // 设置视频
                    data.videoDtos = postListBean.videoDtos
                    data.isContainsVideo = postListBean.isContainsVideo
                    // 设置商品
                    data.skuVos = postListBean.threadPreLoadDto?.skuVos
                    // 设置At用户
                    data.atUsers = postListBean.threadPreLoadDto?.atUsers
                    // 头图
                    data.headImageDto = postListBean.threadPreLoadDto?.headImageDtos
                    // AI帖子
                    data.mContainAiContent = postListBean.containAiContent
                    // 设置评论状态
                    data.allowComment = postListBean.allowComment
                    // 设置首图
                    val threadPreLoadDto = postListBean.threadPreLoadDto
                    // When a first image exists, it is inserted at index 0 of all three image
                    // lists. A null images list is skipped, but imagesOne and imagesTwo are used
                    // directly.
                    if (threadPreLoadDto != null) {
                        val firstImage = threadPreLoadDto.firstImage
                        if (firstImage != null) {
                            data.images?.add(0, firstImage)
                            data.imagesOne.add(0, firstImage)
                            data.imagesTwo.add(0, firstImage)
                        }
                    }
                    preloadDetailDto = data
                } else {
                    // With no cached detail and no list bean there is nothing to show, which
                    // forces the full request below.
                    preloadDetailDto = null
                }
            }
            // Each of the following conditions skips the preload view: a share-moment post with
            // video, a post with votes, a thread type other than IMAGE_CONTENT and SHARE_MOMENT,
            // or an IMAGE_CONTENT post with empty detail or a missing expected head image. These
            // checks read postListBean, so when postListBean is null and only a cached detail
            // exists, threadTypeCondition is true.
            val isMomentVideoCondition =
                (postListBean?.threadType == PostThreadType.SHARE_MOMENT.typeValue && postListBean.isContainsVideo)
            val hasVoteCondition = postListBean?.voteDtos?.isNotEmpty() ?: false
            val threadTypeCondition =
                (postListBean?.threadType != PostThreadType.IMAGE_CONTENT.typeValue && postListBean?.threadType != PostThreadType.SHARE_MOMENT.typeValue)
            val textPostCondition =
                (postListBean?.threadType == PostThreadType.IMAGE_CONTENT.typeValue && (preloadDetailDto?.detail.isNullOrEmpty() || postListBean.isContainsHeadImage && preloadDetailDto?.headImageDto.isNullOrEmpty()))
            // Any page source other than main feeds or person center always takes the full
            // request.
            val needForceRequestDetail =
                (pageSource != DetailPageSource.PAGE_SOURCE_MAIN_FEEDS.value && pageSource != DetailPageSource.PAGE_SOURCE_PERSON_CENTER.value)

            handleVideoRoute(
                "isMomentVideoCondition = $isMomentVideoCondition hasVoteCondition = $hasVoteCondition"
                        + " threadTypeCondition = $threadTypeCondition textPostCondition = $textPostCondition",
                TAG
            )

            // On the full-request branch, getMixDetailList launches its own coroutine and this one
            // returns, so no preload PostContent is posted.
            if (preloadDetailDto == null || isMomentVideoCondition || hasVoteCondition || threadTypeCondition || textPostCondition || needForceRequestDetail) {
                commentLoadedLiveData.value = false
                handleVideoRoute("postListBean?.threadType == ${postListBean?.threadType}", TAG)
                handleVideoRoute("getPostDetailWithPreLoadCache preload false", TAG)
                getMixDetailList(from, tid)
                return@launch
            }

            // Preload path: the post is published and the comment state is set to 0, which matches
            // neither the loaded nor the failed constant.
            postDetailLiveData.value = preloadDetailDto
            val items = ArrayList<Any>()
            commentLoadStateLiveData.value = 0
            parseDetailBean(false, preloadDetailDto).let {
                items.addAll(it)
            }
            // 数据就绪标志位设置，如果帖子详情数据已经加载，为详情帖子有内容展示态，否则准备就绪，等待评论数据
            if (!items.isNullOrEmpty() && items[0] is ForumDimenHolder) {
                readyStateLiveData.value = 3
            } else {
                preloadLiveData.value = true
                readyStateLiveData.value = 1
            }
            // 设置Fragment状态数据
            val doPostAuthorEntity = items.filterIsInstance<PostAuthorEntity>().firstOrNull()
            if (doPostAuthorEntity != null) {
                // Same style rule as in getMixDetailList: style 1 only for IMAGE_CONTENT, and with
                // style 2 the author item is replaced by a 60dp placeholder at the front.
                val style =
                    if (preloadDetailDto.threadType == PostThreadType.IMAGE_CONTENT.typeValue) 1 else 2
                if (style == 2) {
                    handleListItems(items)
                }
                styleLiveData.value = PageStyleDto(
                    doPostAuthorEntity,
                    style
                )
                if (style == 2) {
                    // 移除作者item，列表首位放一个空占位
                    val index =
                        items.indexOfFirst { it is PostAuthorEntity }
                    items.removeAt(index)
                    items.add(0, ForumDimenHolder(R.dimen.dp60))
                }
            }
            commentLoadedLiveData.value = true
            // Paging is off while preload items are shown. The following getMixDetailList
            // republishes hasNext from the server response.
            hasNextLiveData.value = false
            postContentLiveData.value = PostContent(true, true, items)
            // The server request always follows the preload list. A successful response replaces
            // that list with a PostContent whose isPreLoadData is false.
            getMixDetailList(from, tid)
        }
    }

    /**
     * Pairs a tid with its server detail. dataReport is the only mutable field and starts as
     * false.
     */
    data class TidDetailItem(
        /**
         * 帖子tid
         */
        val tid: String,
        /**
         * 帖子数据
         */
        val originServerBean: ForumPostDetailServerBean.DataBean,
        /**
         * 是否已经上报
         */
        var dataReport: Boolean = false
    )

    /**
     * 页面数据
     * @param style 列表样式，1：生图帖；2：其他
     * @param author 顶部作者数据
     */
    data class PageStyleDto(val author: PostAuthorEntity?, val style: Int)

    /**
     * 帖子内容
     * @param isFirstPage 是否第一页数据
     * @param isPreLoadData 是否为预加载数据
     * @param items 混合详情数据的解析结果
     */
    data class PostContent(
        val isFirstPage: Boolean,
        val isPreLoadData: Boolean,
        val items: ArrayList<Any>
    )

    /**
     * 返回按钮数据
     * @param backToPage 返回的页面
     * @param backBubbleShowStatus 是否展示气泡
     * @param backBubbleText 气泡文案
     */
    data class PostDetailBackToBean(
        val backToPage: Int? = 0,
        val backBubbleShowStatus: Boolean? = false,
        val backBubbleText: String? = ""
    )

    /**
     * 刷新评论数据
     * @param list 刷新的评论数据
     */
    data class RefreshCommentDataBean(
        val list: List<Any> = ArrayList()
    )

    /**
     * Changed only through copy(), so each change posts a new instance. firstStateCheckPass
     * becomes false when antispamStatus is not 1, and needListPaddingBottom becomes true for
     * share-moment question and suggest posts. Neither field is reset anywhere in this class.
     */
    data class DetailViewState(
        val firstStateCheckPass: Boolean = true,
        val needListPaddingBottom: Boolean = false
    )

    /**
     * 处理解析数据，隐藏部分item
     */
    private fun handleListItems(items: ArrayList<Any>) {
        /**
         * Hides only the first AtUsersEntity and triggers only the first OnActionListener found in
         * the list. When either type is absent, that step does nothing.
         */
        items.filterIsInstance<AtUsersEntity>().takeIf { it.isNotEmpty() }?.firstOrNull()?.hide()
        items.filterIsInstance<OnActionListener>().takeIf { it.isNotEmpty() }?.firstOrNull()
            ?.onTrigger()
    }

    /**
     * 组装 BigImageObject
     */
    private fun buildBigImageObject(item: ForumPostShowImageEntity): BigImageObject? {
        // Returns null when the entity has no images object. Otherwise it returns either a
        // live-photo object or an id-and-url object.
        var bigImageObject: BigImageObject? = null
        item.images?.let {
            bigImageObject = BigImageObject.ofIdAndUrl(it.id, it.url)
            val livePhotoVideoUrl = item.images?.livePhotoVideoUrl
            // The live-photo branch needs a non-empty live video URL and an isLivePhoto value
            // other than 0. It builds a new object from the image and video URLs, then copies the
            // id, width, height and liveMute into it.
            if (!livePhotoVideoUrl.isNullOrEmpty() && item.images?.isLivePhoto != 0) {
                bigImageObject = BigImageObject.ofImageAndLivePhoto(
                    item.images?.url,
                    item.images?.livePhotoVideoUrl
                )
                bigImageObject!!.apply {
                    imageId = it.id
                    imageWidth = it.width
                    imageHeight = it.height
                    displayType = it.liveMute
                }
            } else {
                // The webp URL is attached only when it is non-empty, and only for the
                // non-live-photo object.
                if (!it.webp.isNullOrEmpty()) {
                    bigImageObject!!.webpUrl = it.webp
                }
                val realWidth = it.width
                val realHeight = it.height
                // 限制图片的最大size，如果超过最大size则开启SSIV来加载图片
                if (realHeight > 4500) {
                    bigImageObject!!.enableSubsamplingScale()
                } else {
                    if (realWidth * realHeight > ScreenSizeUtil.getRealScreenWidth(
                            BaseApplication.getInstance()
                        ) * ScreenSizeUtil.getCurrentScreenHeight(
                            BaseApplication.getInstance()
                        )
                    ) {
                        bigImageObject!!.setUseHighDefinitionStyle(false)
                    }
                }
            }
        }
        return bigImageObject
    }

}
