/*
 * Loads a forum post's detail page and holds its state for the view. The UI state sits in one
 * StateFlow, the content list in a nullable StateFlow of snapshots, and one-shot events go out on
 * a SharedFlow. loadMixDetailList sets the state to loading and runs getMixDetailList for the
 * first page. That request builds the list from the detail bean and fills the title bar style,
 * page style, interaction, proposals and big images into the UI state, then publishes a content
 * snapshot. The status setters change the loaded detail bean in place and reassign the state with
 * a new PostDetailData wrapper.
 */
package com.vivo.space.forum.detail.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.normalentity.PostAuthorEntity
import com.vivo.space.forum.normalentity.AtUsersEntity
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import forum.delegate.OnActionListener
import com.vivo.space.forum.viewmodel.ParseDetailInfoViewModel
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import device.DeviceUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.MixDetailRequestBean
import com.vivo.space.forum.entity.MixDetailResponseData
import com.vivo.space.forum.entity.PostAbNormalEvent
import com.vivo.space.forum.entity.PreLoadVideoDtoBean
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout.InteractionItem
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.entity.PostDetailOperationDto
import app.dimen.ResourceUtils
import com.vivo.space.forum.utils.PostPreloadHelper
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.handler.PostProposalHandler
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.forum.utils.VideoPreLoadManager
import forum.delegate.ForumDimenHolder
import com.vivo.space.lib.R
import app.stats.VivoDataReportUtils

/**
 * 帖子详情页的 ViewModel。
 *
 * 页面状态通过 [uiStateFlow] 暴露，帖子内容通过 [contentStateFlow] 暴露，一次性事件通过 [eventFlow] 分发。
 */
class PostDetailViewModel : ParseDetailInfoViewModel() {

    /** The post's fold-screen flag (full page rather than split); kept across recreation. */
    var postFlag: Boolean = false

    /** The moderator's selection of the post's image, and the state of its live video. */
    var selected: Boolean = false
    var liveState: Boolean = false

    /**
     * Applies the transform to the current value and assigns the result. With data class copy,
     * fields the transform does not name keep their values, so a run of calls as in
     * getMixDetailList layers each change on the last.
     */
    fun updateUiState(
        updateFunc: PostDetailUiState.() -> PostDetailUiState,
    ) {
        uiState.value = updateFunc.invoke(uiState.value)
    }

    /** The pull-to-refresh indicator closes. */
    fun dismissLoading() = updateUiState { copy(isRefreshing = false) }

    /** Runs a page action once the post has loaded; while it loads or after a failure, nothing. */
    fun handleClickAction(action: () -> Unit) {
        // uiStateFlow is a read-only view of uiState, so this checks the same value that
        // updateUiState writes.
        if (uiStateFlow.value.isSuccess()) action()
    }

    /**
     * Calls the parent's parseDetailBean with false as its first argument; getMixDetailList uses
     * this on its first-page path.
     */
    suspend fun buildListItems(
        bean: ForumPostDetailServerBean.DataBean,
    ): ArrayList<Any> {
        // Each call builds a new list through the post type's handler chain, so earlier results
        // are never changed.
        return parseDetailBean(false, bean)
    }

    /**
     * Returns null when the entity has no image bean. Otherwise it returns either a live photo
     * object or a plain id-and-url object with its display settings.
     */
    fun buildBigImage(first: ForumPostShowImageEntity): BigImageObject? {
        val imageBean = first.images
        if (imageBean == null) {
            return null
        }
        val bigImage = BigImageObject.ofIdAndUrl(imageBean.id, imageBean.url)
        // Needs both a non-empty video url and a non-zero isLivePhoto flag. The early return means
        // the webp and size rules below never touch a live photo object.
        if (!imageBean.livePhotoVideoUrl.isNullOrEmpty() && imageBean.isLivePhoto != 0) {
            // 带有 live photo 时，展示 live photo 预览
            val livePhotoObj = BigImageObject.ofImageAndLivePhoto(
                imageBean.url,
                imageBean.livePhotoVideoUrl
            )
            livePhotoObj.imageId = imageBean.id
            livePhotoObj.imageWidth = imageBean.width
            livePhotoObj.imageHeight = imageBean.height
            livePhotoObj.displayType = imageBean.liveMute
            return livePhotoObj
        }
        // The webp url is set only when present, so an empty string leaves bigImage.webpUrl as
        // ofIdAndUrl made it.
        if (!imageBean.webp.isNullOrEmpty()) {
            bigImage.webpUrl = imageBean.webp
        }
        // A height above 4500 always turns on subsampling, whatever the width. For example, 1080
        // by 5000 takes this branch and skips the screen comparison.
        if (imageBean.height > 4500) {
            bigImage.enableSubsamplingScale()
        } else {
            // 图片像素数超过屏幕像素数
            if (imageBean.width * imageBean.height > DeviceUtils.getScreenWidth(BaseApplication.a()) * DeviceUtils.getScreenHeight(
                    BaseApplication.a()
                )
            ) {
                bigImage.setUseHighDefinitionStyle(false)
            }
        }
        return bigImage
    }

    /**
     * Changes nothing in the list itself. Only the first match of each type is acted on, and a
     * list with neither type passes through untouched.
     */
    fun dispatchListItems(data: ArrayList<Any>) {
        // 隐藏列表中第一个 AtUsersEntity（与帖子详情列表的处理相同）
        (data.filterIsInstance<AtUsersEntity>().firstOrNull())?.hide()
        // 触发列表中第一个 OnActionListener
        (data.filterIsInstance<OnActionListener>().firstOrNull())?.onTrigger()
    }

    /**
     * style is 1 for an image-content post and 2 for any other type, as set in getMixDetailList.
     */
    data class PageStyleDto(
        val author: PostAuthorEntity?,
        val style: Int,
    )

    /**
     * Filled from backTo, showGuide and guideText of every successful mix-detail response, first
     * page or not, and sent as a BackBubbleEvent.
     */
    data class PostDetailBackToBean(
        val backToPage: Int? = 0,
        val backBubbleShowStatus: Boolean? = false,
        val backBubbleText: String? = ""
    )

    data class RefreshCommentDataBean(val list: List<Any> = ArrayList())

    /**
     * isPreLoadData is always false in snapshots made by getMixDetailList.
     */
    data class PostContent(
        val isFirstPage: Boolean,
        val isPreLoadData: Boolean,
        val items: List<Any>,
    )

    /**
     * Starts at 2 and is passed into InteractionItem. Nothing in this class changes it.
     */
    private var pageNo = 2

    /**
     * Holds the paging cursor that getMixDetailList sends as since for pages after the first; this
     * class only reads it, and it starts as an empty string.
     */
    val textLiveData: MutableLiveData<String> = MutableLiveData("")

    // 详情页 UI 状态
    private val uiState = MutableStateFlow(PostDetailUiState())
    val uiStateFlow: StateFlow<PostDetailUiState> = uiState.asStateFlow()

    // 帖子内容列表数据
    internal val _contentState = MutableStateFlow<PostContent?>(null)
    val contentStateFlow: StateFlow<PostContent?> = _contentState.asStateFlow()

    // 一次性事件，缓冲满时丢弃最早的事件
    internal val _eventFlow = MutableSharedFlow<PostDetailUiEvent>(0, 4, BufferOverflow.DROP_OLDEST)
    /**
     * Replay is 0, so a collector sees only events emitted after it subscribes, and an event
     * emitted with no collector is lost. With four events buffered for a slow collector, a fifth
     * displaces the oldest rather than suspending emit.
     */
    val eventFlow: SharedFlow<PostDetailUiEvent> = _eventFlow.asSharedFlow()

    /**
     * When no detail is loaded, the state is reassigned unchanged. Otherwise the bean is mutated
     * in place, so any holder of the same bean sees the flag, and the state gets a copy with a new
     * PostDetailData wrapper.
     */
    fun updateDigestStatus(status: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.digestByStatus = status
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    /**
     * Stores the flag as 1 or 0. The interaction item, built at load from allowComment == 1, is
     * not rebuilt here.
     */
    fun updateAllowComment(allow: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.allowComment = if (allow) 1 else 0
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    /**
     * Same in-place update and rewrap as updateDigestStatus, for the sink flag.
     */
    fun updateSinkStatus(status: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.sinkByStatus = status
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    /**
     * Same in-place update and rewrap as updateDigestStatus, for the shield flag.
     */
    fun updateShieldStatus(status: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.shieldByStatus = status
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    /**
     * Same in-place update and rewrap as updateDigestStatus, for the personal top flag.
     */
    fun updatePersonPostTopStatus(status: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.personPostTopByStatus = status
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    /**
     * Same in-place update and rewrap as updateDigestStatus, for the hide flag.
     */
    fun updateHideStatus(status: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.hideByStatus = status
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    /**
     * Replaces the author relation on the loaded bean; a null argument clears it.
     */
    fun updateAuthorRelate(bean: ForumFollowAndFansUserDtoBean.RelateDtoBean?) {
        var current = uiState.value
        current.data?.bean?.let { postDetailBean ->
            postDetailBean.authorRelate = bean
            current = current.copy(data = PostDetailData(postDetailBean))
        }
        uiState.value = current
    }

    /**
     * Sets both top fields together; cancelTop passes 0 and 0 after a successful request.
     */
    fun updateTopStatus(status: Int, topicTop: Int) {
        var current = uiState.value
        current.data?.bean?.let { b ->
            b.top = status
            b.topicTop = topicTop
            current = current.copy(data = PostDetailData(b))
        }
        uiState.value = current
    }

    /**
     * Takes the post off the top of its zone and topic (the top request with both scopes off). On
     * success the page's top flags follow; otherwise the server's toast, or the failure hint, shows.
     */
    fun cancelTop(tid: String, forumId: String, topicId: String) {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            val result = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().topPost(
                    PostDetailOperationDto.TopPostReqDto(tid = tid, forumId = forumId, topicId = topicId, topicTop = 0, forumTop = 0)
                )
            } catch (e: Exception) {
                // Any exception becomes a null result, which takes the failure branch with the
                // generic hint, since there is no server toast.
                null
            }
            // Only code 0 counts as success; a response with another code shows its own toast when
            // it has one.
            if (result?.code == 0) {
                updateTopStatus(0, 0)
            } else {
                ForumExtend.showToast(
                    null,
                    result?.toast ?: ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_post_detail_operation_failed_hint)
                )
            }
        }
    }

    internal val requestedIds = HashSet<String>()

    /**
     * Logs and then runs the parent's suspend refreshCommentAndQuestionArea in viewModelScope.
     */
    fun refreshCommentAndQuestion(tid: String, isHasNewComment: Boolean) {
        LogUtils.info(
            "PostDetailViewModel",
            " refreshCommentAndQuestionArea tid = $tid, needRefreshComment = $isHasNewComment"
        )
        viewModelScope.launch {
            refreshCommentAndQuestionArea(tid, isHasNewComment)
        }
    }

    /**
     * The call below passes page before from, the reverse of this method's parameter order.
     */
    fun loadPostDetailWithPreCache(
        tid: String,
        bean: ForumPostListBean?,
        from: Int,
        page: Int
    ) {
        viewModelScope.launch {
            getPostDetailWithPreLoadCache(tid, bean, page, from)
        }
    }

    /**
     * 加载帖子详情列表，未处于加载中时先切换为加载中状态。
     */
    fun loadMixDetailList(from: Int, forumTid: String) {
        LogUtils.info("PostDetailViewModel", "getMixDetailList from = $from")
        // Only the load state changes; every other field of the current state is kept.
        if (!uiState.value.isLoading) {
            uiState.value = uiState.value.copy(loadState = LoadState.LOADING)
        }
        viewModelScope.launch {
            // Always requests the first page.
            getMixDetailList(true, forumTid, from)
        }
    }

    /**
     * 数据加载（mixDetail 主接口 + 分页）
     * since 为分页游标，first-page 时为空
     */
    suspend fun getMixDetailList(firstPage: Boolean, tid: String, fromParams: Int) {
        // Every failure path is handled inside, so callers never see an exception from here.
        try {
            // Start time for the duration reported after a successful first page, in milliseconds.
            val skipReqTime = System.currentTimeMillis()

            // since is empty on the first page; later pages send textLiveData's value.
            // exposedContentId sends the comma-joined relate ids saved by an earlier first-page
            // load.
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().getMixDetailV2(
                MixDetailRequestBean(
                    tid = tid,
                    since = if (firstPage) "" else textLiveData.value,
                    from = fromParams,
                    exposedContentId = ForumSp.getInstance().getString("forumDetailRelateDtoInfo", "")
                )
            )

            // The else branch acts only when getError is non-null and hasError is true; otherwise
            // a failed response changes nothing.
            if (response.isSuccess()) {
                val mixDetailData = response.getData()
                if (firstPage) {
                    VivoDataReportUtils.reportEvent(
                        "00471|077",
                        hashMapOf(
                            "tid" to tid,
                            "duration" to (System.currentTimeMillis() - skipReqTime).toString()
                        )
                    )
                }

                // 构建列表数据
                val items = ArrayList<Any>()
                var hasNext = true
                val tidBigImageObjects = HashMap<String, List<BigImageObject>>()

                // Without a recommends block, hasNext stays true.
                if (mixDetailData?.recommends != null) {
                    hasNext = mixDetailData.recommends!!.hasNext
                }

                _eventFlow.emit(
                    PostDetailUiEvent.BackBubbleEvent(
                        PostDetailBackToBean(
                            mixDetailData?.backTo,
                            mixDetailData?.showGuide,
                            mixDetailData?.guideText
                        )
                    )
                )

                // 首页：添加详情数据
                if (firstPage && mixDetailData?.detailVo != null) {
                    // The bean goes into the preload cache under tid before any list is built from
                    // it.
                    val dataBean = mixDetailData.detailVo!!
                    PostPreloadHelper.postCache.put(tid, dataBean)

                    // Saved ids overwrite the previous set. A null id becomes an empty string, so
                    // ids A, null and B are saved as A,,B.
                    if (!mixDetailData.relateRecommends.isNullOrEmpty()) {
                        dataBean.setRelateContentByClientAdd(mixDetailData.relateRecommends)
                        val relateIdList = dataBean.relateContentByClientAdd?.map {
                            it.uniteContentId ?: ""
                        }
                        if (!relateIdList.isNullOrEmpty()) {
                            ForumSp.getInstance().putString("forumDetailRelateDtoInfo", relateIdList.joinToString(","))
                        }
                        dataBean.setMoreRelateContentDto(mixDetailData.moreRelateContentDto)
                    }
                    val threadItems = buildListItems(dataBean)
                    items.addAll(threadItems)

                    // Fills the local map from the thread items; it reaches the UI state only in
                    // the first-page step after this block.
                    setTidBigImageObjectList(threadItems, tidBigImageObjects, dataBean.tid, ArrayList())

                    // 审核态
                    if (dataBean.antispamStatus != 1) {
                        // antispamStatus 1 sets isAntispam to true; any other value, including 0,
                        // sets it to false, on every first-page load.
                        updateUiState { copy(isAntispam = false) }
                    } else {
                        updateUiState { copy(isAntispam = true) }
                    }
                    // isQuestion is only ever set to true here; another post type leaves the
                    // previous value.
                    if (dataBean.threadType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue ||
                        dataBean.threadType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue
                    ) {
                        updateUiState { copy(isQuestion = true) }
                    }

                    // 视频预加载
                    val preLoadVideoList = ArrayList<PreLoadVideoDtoBean>()
                    dataBean.videoDtos?.forEach { video ->
                        preLoadVideoList.add(PreLoadVideoDtoBean(dataBean.tid, video.getSourceId()))
                    }
                    // Called even when the post has no videos, with an empty list.
                    VideoPreLoadManager.preloadVideoByUrl(preLoadVideoList)

                    // 列表首项为占位项时的头部样式
                    if (items.isNotEmpty() && items[0] is ForumDimenHolder) {
                        // The style is chosen from the list before the author swap below, so a
                        // page-style-2 placeholder added there does not change it.
                        updateUiState { copy(titleBarStyle = 3) }
                    } else {
                        updateUiState { copy(titleBarStyle = 1, titleBarStyleChanged = true) }
                    }

                    // 页面样式：图文帖为 1，其余为 2
                    val authorItem = items.firstOrNull { it is PostAuthorEntity } as? PostAuthorEntity
                    // A list without a PostAuthorEntity leaves pageStyleDto unchanged.
                    if (authorItem != null) {
                        val pageStyle = if (mixDetailData.detailVo!!.threadType ==
                            PostThreadType.IMAGE_CONTENT.typeValue) 1 else 2
                        // This runs before the author item is removed below, so the dispatched
                        // list still contains the PostAuthorEntity.
                        if (pageStyle == 2) dispatchListItems(items)
                        val pageStyleDto = PageStyleDto(authorItem, pageStyle)
                        updateUiState { copy(pageStyleDto = pageStyleDto) }
                        if (pageStyle == 2) {
                            // For example, [author, A, B] becomes [60dp placeholder, A, B], while
                            // pageStyleDto still holds the removed author item.
                            items.removeAt(items.indexOfFirst { it is PostAuthorEntity })
                            items.add(0, ForumDimenHolder(R.dimen.dp60))
                        }
                    }

                    // Interaction
                    val detail = mixDetailData.detailVo!!
                    // Null likes and comments count as 0. Comments are enabled only when
                    // allowComment is exactly 1.
                    val interactionItem = InteractionItem(
                        detail.likes ?: 0,
                        detail.comments ?: 0,
                        detail.tid,
                        detail.myLike,
                        pageNo,
                        detail.myFavorite,
                        detail.favorites,
                        ForumExtend.isInteractionEnabled(detail),
                        detail.allowComment == 1
                    )
                    updateUiState { copy(interaction = interactionItem) }

                    increaseReadNum(detail.tid)

                    // The detail is published after the interaction, so a collector may briefly
                    // see the new interaction with the previous data.
                    updateUiState { copy(data = PostDetailData(mixDetailData.detailVo)) }

                    // Each proposal becomes a suggestion card with its 1-based position, so three
                    // proposals are 1, 2 and 3. A null list gives an empty one.
                    val proposalList = ArrayList<Any>()
                    // The handler appends its cards to proposalList; the positions are then
                    // numbered from 1.
                    PostProposalHandler().handle(mixDetailData.detailVo!!, proposalList)
                    proposalList.forEachIndexed { index, item -> (item as? PostViewState)?.setPosition(index + 1) }
                    updateUiState { copy(proposalList = proposalList) }
                }

                if (firstPage) {
                    // Set on every first page, even without detailVo, in which case the map is
                    // empty.
                    updateUiState { copy(tidBigImageObjects = tidBigImageObjects) }
                }
                // Success also applies to later pages, and it clears any abnormal event left from
                // an earlier failure.
                updateUiState { copy(loadState = LoadState.SUCCESS, isRefreshing = false, abnormal = null) }

                // On a later page, or on a first page without detailVo, items stays empty, so the
                // snapshot below carries an empty list.
                LogUtils.info("PostDetailViewModel", "hasNext set $hasNext")
                updateUiState { copy(hasMore = hasNext) }

                // 输出内容快照
                _contentState.value = PostContent(firstPage, false, items)

            } else {
                val error = response.getError()
                if (error != null && response.hasError()) {
                    // A first-page failure after the page already loaded keeps the success state
                    // and only emits SkipVideoLoad.
                    if (firstPage && uiState.value.isSuccess()) {
                        LogUtils.warn("PostDetailViewModel", "getMixDetailList failed in preload stage, keeping SUCCESS state")
                        _eventFlow.emit(PostDetailUiEvent.SkipVideoLoad)
                    } else if (firstPage) {
                        var abnormal: PostAbNormalEvent? = null
                        // Only code 14006 with MixDetailResponseData can become an abnormal event;
                        // a missing author openId becomes an empty string.
                        if (error.code == 14006 &&
                            error.data is MixDetailResponseData
                        ) {
                            val data = error.data as MixDetailResponseData
                            data.threadAbnormalVo?.let { noContentBean ->
                                abnormal = PostAbNormalEvent(
                                    noContentBean.author?.openId ?: "",
                                    error.code.toString(),
                                    noContentBean.author?.hideUserCenter
                                )
                                _eventFlow.emit(PostDetailUiEvent.AbnormalEvent(abnormal!!))
                            }
                        }
                        // Set even when no abnormal event was built, so the page shows a plain
                        // error.
                        updateUiState {
                            copy(loadState = LoadState.ERROR, isRefreshing = false, abnormal = abnormal)
                        }
                        // A toast shows only without an abnormal event, and only when the server
                        // sent one. Failures on later pages change no state.
                        if (abnormal == null) {
                            val toastMsg = error.toast
                            if (toastMsg != null) {
                                ForumExtend.showToast(null, toastMsg)
                            }
                            LogUtils.error(
                                "PostDetailViewModel",
                                "getMixDetailList error: " + error.code + " " + error.message
                            )
                        } else {
                            LogUtils.error("PostDetailViewModel", "getMixDetailList use threadAbnormalVo data ")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions on later pages are only logged; the first page moves to the error state
            // and clears any abnormal event.
            if (firstPage) {
                updateUiState { copy(loadState = LoadState.ERROR, isRefreshing = false, abnormal = null) }
            }
            LogUtils.exception("PostDetailViewModel", "getMixDetailList error: ", e)
        }
    }
}
