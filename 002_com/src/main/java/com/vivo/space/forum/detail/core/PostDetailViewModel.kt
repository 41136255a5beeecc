package com.vivo.space.forum.detail.core

import androidx.lifecycle.ViewModel
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.MixDetailRequestBean
import com.vivo.space.forum.entity.MixDetailResponseData
import com.vivo.space.forum.entity.PostAbNormalEvent
import com.vivo.space.forum.entity.PreLoadVideoDtoBean
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout.InteractionItem
import com.vivo.space.forum.normalentity.ForumAuthorItem
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostPreloadHelper
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.utils.ThreadItemFactory
import com.vivo.space.forum.utils.VideoPreLoadManager
import com.vivo.space.forum.viewholder.SpacerItemViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import app.stats.VivoDataReportUtils

/**
 * 帖子详情页 ViewModel
 */
class PostDetailViewModel : ViewModel() {

    /**
     * 数据加载（mixDetail 主接口 + 分页）
     * since 为分页游标，first-page 时为空
     */
    suspend fun getMixDetailList(firstPage: Boolean, tid: String, fromParams: Int) {
        try {
            val skipReqTime = System.currentTimeMillis()

            // The first page sends an empty cursor. Later pages reuse messageLiveData's current
            // value as the "since" cursor. Related ids saved by an earlier first page go in
            // hasRelatedContentIds.
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().getMixDetailV2(
                MixDetailRequestBean(
                    tid = tid,
                    since = if (firstPage) "" else messageLiveData.value,
                    from = fromParams,
                    hasRelatedContentIds = ForumSp.getInstance().getString("forumDetailRelateDtoInfo", "")
                )
            )

            if (response.isSuccess()) {
                val mixDetailData = response.getData()
                if (firstPage) {
                    // The duration covers the request only. For example, a start at 1000 ms and a
                    // response at 1350 ms report "350".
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
                // When the response has no recommends block, this stays true and paging continues.
                var hasNext = true
                val tidBigImageObjects = HashMap<String, BigImageObject>()

                if (mixDetailData?.recommends != null) {
                    hasNext = mixDetailData.recommends!!.hasNext
                }

                _events.emit(
                    PostDetailUiEvent.BackBubble(
                        PostDetailBackToBean(
                            mixDetailData?.backToType,
                            mixDetailData?.showBackTo,
                            mixDetailData?.backToText
                        )
                    )
                )

                // 首页：添加详情数据
                if (firstPage && mixDetailData?.detail != null) {
                    val dataBean = mixDetailData.detail!!
                    PostPreloadHelper.detailCache.put(tid, dataBean)

                    if (!mixDetailData.relateContents.isNullOrEmpty()) {
                        dataBean.setRelateContentByClientAdd(mixDetailData.relateContents)
                        val relateIdList = dataBean.relateContentByClientAdd?.map {
                            it.getUniteContentId() ?: ""
                        }
                        if (!relateIdList.isNullOrEmpty()) {
                            // The ids are stored only when the list is non-empty, and the next
                            // request sends them back. A null id is written as an empty entry, so
                            // three contents with one null id give "a,,c".
                            ForumSp.getInstance().putString("forumDetailRelateDtoInfo", relateIdList.joinToString(","))
                        }
                        dataBean.setMoreRelateContentDto(mixDetailData.moreRelateContentDto)
                    }
                    val threadItems = createDetailItems(dataBean)
                    items.addAll(threadItems)

                    setTidBigImageObjectList(threadItems, tidBigImageObjects, dataBean.tid)

                    // 审核态
                    if (dataBean.antispamStatus != 1) {
                        updateUiState { copy(isAntispam = false) }
                    } else {
                        updateUiState { copy(isAntispam = true) }
                    }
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
                    VideoPreLoadManager.preloadVideos(preLoadVideoList)

                    // 列表首项为占位项时的头部样式
                    if (items.isNotEmpty() && items[0] is SpacerItemViewHolder) {
                        updateUiState { copy(headerStyle = 3) }
                    } else {
                        updateUiState { copy(headerStyle = 1, headerVisible = true) }
                    }

                    // 页面样式：图文帖为 1，其余为 2
                    val authorItem = items.firstOrNull { it is ForumAuthorItem } as? ForumAuthorItem
                    if (authorItem != null) {
                        val pageStyle = if (mixDetailData.detail!!.threadType ==
                            PostThreadType.IMAGE_CONTENT.typeValue) 1 else 2
                        // This runs before the author item is removed below, so the dispatched
                        // list still contains the ForumAuthorItem.
                        if (pageStyle == 2) dispatchListItems(items)
                        val pageStyleDto = PageStyleDto(authorItem, pageStyle)
                        updateUiState { copy(pageStyleDto = pageStyleDto) }
                        if (pageStyle == 2) {
                            // For pageStyle 2, the author item is taken out of the list, because
                            // it is carried in pageStyleDto. A 60dp spacer takes its place at
                            // index 0.
                            items.removeAt(items.indexOfFirst { it is ForumAuthorItem })
                            items.add(0, SpacerItemViewHolder(R.dimen.dp60))
                        }
                    }

                    // Interaction
                    val detail = mixDetailData.detail!!
                    // Null like and comment counts show as 0. Commenting is allowed only when
                    // allowComment equals 1.
                    val interactionItem = InteractionItem(
                        detail.likes ?: 0,
                        detail.comments ?: 0,
                        detail.tid,
                        detail.myLike,
                        getPageNo(),
                        detail.myFavorite,
                        detail.favorites,
                        ForumExtend.isInteractionEnabled(detail),
                        detail.allowComment == 1
                    )
                    updateUiState { copy(interaction = interactionItem) }

                    increaseReadNum(detail.tid)

                    updateUiState { copy(detailData = PostDetailData(mixDetailData.detail)) }

                    // Each proposal gets a 1-based position plus the total count, so three
                    // proposals are 1/3, 2/3 and 3/3. A null list gives an empty one.
                    val proposalList = mixDetailData.detail!!.threadOfProposalBean?.mapIndexed { index, bean ->
                        ThreadItemFactory.createProposalItem(
                            bean.tid, bean.summary, bean.publish,
                            bean.views, bean.myLike, bean.likes,
                            bean.comments, bean.feedBackBean?.getStatus(),
                            bean.threadType, bean.author,
                            index + 1, mixDetailData.detail!!.threadOfProposalBean?.size
                        )
                    } ?: emptyList()
                    updateUiState { copy(proposalList = proposalList) }
                }

                updateUiState { copy(tidBigImageObjects = tidBigImageObjects) }
                // Success also clears any earlier abnormal data and stops the refresh indicator.
                updateUiState { copy(loadState = LoadState.SUCCESS, isRefreshing = false, abnormal = null) }

                LogUtils.info("PostDetailViewModel", "hasNext set $hasNext")
                updateUiState { copy(hasMore = hasNext) }

                // 输出内容快照
                contentState.value = PostContent(items, firstPage, false)

            } else {
                val error = response.getError()
                // Errors on later pages change no state and show nothing.
                if (error != null && response.shouldHandleError()) {
                    // A first-page failure while the state is already SUCCESS keeps the shown
                    // content. Only SkipVideoLoad is emitted, with no ERROR state or toast.
                    if (firstPage && _uiState.value.isSuccess()) {
                        LogUtils.warn("PostDetailViewModel", "getMixDetailList failed in preload stage, keeping SUCCESS state")
                        _events.emit(PostDetailUiEvent.SkipVideoLoad)
                    } else if (firstPage) {
                        var abnormal: PostAbNormalEvent? = null
                        // A 14006 error carrying MixDetailResponseData with a threadAbnormalVo
                        // becomes an abnormal event. That event is emitted before the ERROR state
                        // is set.
                        if (error.getCode() == 14006 &&
                            error.getData() is MixDetailResponseData
                        ) {
                            val data = error.getData() as MixDetailResponseData
                            data.threadAbnormalVo?.let { noContentBean ->
                                abnormal = PostAbNormalEvent(
                                    noContentBean.author?.getOpenId() ?: "",
                                    error.getCode().toString(),
                                    noContentBean.author?.getHideUserCenter()
                                )
                                _events.emit(PostDetailUiEvent.AbNormal(abnormal!!))
                            }
                        }
                        updateUiState {
                            copy(loadState = LoadState.ERROR, isRefreshing = false, abnormal = abnormal)
                        }
                        // The toast and the error log are only used when no abnormal data was
                        // found, so the abnormal page is not also toasted.
                        if (abnormal == null) {
                            val toastMsg = error.toastMsg
                            if (toastMsg != null) {
                                ForumExtend.showToast(null, toastMsg)
                            }
                            LogUtils.error(
                                "PostDetailViewModel",
                                "getMixDetailList error: " + error.getCode() + " " + error.getMessage()
                            )
                        } else {
                            LogUtils.error("PostDetailViewModel", "getMixDetailList use threadAbnormalVo data ")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception on a later page is only logged, and the load state is left as it was.
            if (firstPage) {
                updateUiState { copy(loadState = LoadState.ERROR, isRefreshing = false, abnormal = null) }
            }
            LogUtils.exception("PostDetailViewModel", "getMixDetailList error: ", e)
        }
    }
}
