package com.vivo.space.forum.detail.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.handler.QuestionListBuilder
import com.vivo.space.forum.normalentity.ForumAuthorItem
import com.vivo.space.forum.normalentity.ForumNormalEntity
import com.vivo.space.forum.normalentity.NormalImageEntity
import com.vivo.space.forum.viewholder.ForumHeaderItem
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

/**
 * 帖子详情页的 ViewModel。
 *
 * 页面状态通过 [uiStateFlow] 暴露，帖子内容通过 [contentStateFlow] 暴露，一次性事件通过 [eventFlow] 分发。
 */
class PostDetailViewModel : ParseDetailInfoViewModel() {

    companion object {
        fun updateUiState(
            viewModel: PostDetailViewModel,
            updateFunc: (PostDetailUiState) -> PostDetailUiState,
        ) {
            // The current state goes in and the result replaces it whole, so updateFunc must
            // return the full state.
            viewModel.uiState.value = updateFunc.invoke(viewModel.uiState.value)
        }

        fun buildListItems(
            viewModel: PostDetailViewModel,
            bean: ForumPostDetailServerBean.DataBean,
        ): ArrayList<Any> {
            // Each call builds a new list, so earlier results are never changed.
            val dataList = arrayListOf<Any>()
            val builder = QuestionListBuilder()
            builder.build(bean, dataList)
            return dataList
        }

        fun buildBigImage(viewModel: PostDetailViewModel, first: NormalImageEntity): BigImageObject? {
            val imageBean = first.imageBean
            // Without an image bean, no big image is built.
            if (imageBean == null) {
                return null
            }
            val bigImage = BigImageObject.c(imageBean.id, imageBean.url)
            // Live photo images return early with a separate object, so the webp and size handling
            // below applies only to still images, and the object built above is left unused.
            if (!first.imageBean?.livePhotoVideoUrl.isNullOrEmpty()
                && first.imageBean?.isLivePhoto != 0
            ) {
                // 带有 live photo 时，展示 live photo 预览
                val livePhotoObj = BigImageObject.e(
                    first.imageBean?.url,
                    first.imageBean?.livePhotoVideoUrl
                )
                livePhotoObj.F(imageBean.id)
                livePhotoObj.I(imageBean.width)
                livePhotoObj.G(imageBean.height)
                livePhotoObj.M(imageBean.liveMute)
                livePhotoObj.L(first.imageBean?.liveVideoProcessUrl)
                return livePhotoObj
            }
            if (!imageBean.webp.isNullOrEmpty()) {
                bigImage.R(imageBean.webp)
            }
            // Heights over 4500 skip the pixel-count check, so a 1000x5000 image always takes this
            // call. For lower images, a 3000x1200 image (3,600,000) against a screen product of
            // 2,592,000 takes the else call.
            if (imageBean.height > 4500) {
                bigImage.Q()
            } else {
                // 图片像素数超过屏幕像素数
                if (imageBean.width * imageBean.height > DeviceUtils.getScreenWidth(BaseApplication.a()) * DeviceUtils.getScreenHeight(
                        BaseApplication.a()
                    )
                ) {
                    bigImage.P(false)
                }
            }
            return bigImage
        }

        /**
         * Only the first item of each type is touched; an empty list or one without these types
         * does nothing.
         */
        fun dispatchListItems(viewModel: PostDetailViewModel, data: ArrayList<Any>) {
            // 刷新列表中第一个 ForumNormalEntity
            (data.filterIsInstance<ForumNormalEntity>().firstOrNull())?.refresh()
            // 更新列表中第一个 ForumHeaderItem
            (data.filterIsInstance<ForumHeaderItem>().firstOrNull())?.update()
        }
    }

    data class PageStyleDto(
        val author: ForumAuthorItem?,
        val style: Int,
    )

    data class PostDetailBackToBean(
        val backToPage: Int? = 0,
        val backBubbleShowStatus: Boolean? = false,
        val backBubbleText: String? = ""
    )

    data class RefreshCommentDataBean(val list: List<Any> = ArrayList())

    data class PostContent(
        val isFirstPage: Boolean,
        val isPreLoadData: Boolean,
        val items: List<Any>,
    )

    private var pageNo = 2

    val textLiveData: MutableLiveData<String> = MutableLiveData("")

    // 详情页 UI 状态
    private val uiState = MutableStateFlow(PostDetailUiState())
    val uiStateFlow: StateFlow<PostDetailUiState> = uiState.asStateFlow()

    // 帖子内容列表数据
    private val _contentState = MutableStateFlow<PostContent?>(null)
    val contentStateFlow: StateFlow<PostContent?> = _contentState.asStateFlow()

    // 一次性事件，缓冲满时丢弃最早的事件
    private val _eventFlow = MutableSharedFlow<PostDetailEvent>(0, 4, BufferOverflow.DROP_OLDEST)
    val eventFlow: SharedFlow<PostDetailEvent> = _eventFlow.asSharedFlow()

    /**
     * The bean is changed in place before the new wrapper is set, so anything already holding it
     * sees the change at once. With no data or bean, the same state is written back and StateFlow
     * emits nothing.
     */
    fun updateDigestStatus(status: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.digestByStatus = status
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    fun updateAllowComment(allow: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.allowComment = if (allow) 1 else 0
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    fun updateSinkStatus(status: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.sinkByStatus = status
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    fun updateShieldStatus(status: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.shieldByStatus = status
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    fun updatePersonPostTopStatus(status: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.personPostTopByStatus = status
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    fun updateHideStatus(status: Boolean) {
        var current = uiState.value
        current.data?.bean?.let { bean ->
            bean.hideByStatus = status
            current = current.copy(data = PostDetailData(bean))
        }
        uiState.value = current
    }

    fun updateAuthorRelate(bean: ForumFollowAndFansUserDtoBean.RelateDtoBean?) {
        var current = uiState.value
        current.data?.bean?.let { postDetailBean ->
            postDetailBean.authorRelate = bean
            current = current.copy(data = PostDetailData(postDetailBean))
        }
        uiState.value = current
    }

    fun updateTopStatus(status: Int, topicTop: Int) {
        var current = uiState.value
        // Both top flags are written together and published in one state change.
        current.data?.bean?.let { b ->
            b.top = status
            b.topicTop = topicTop
            current = current.copy(data = PostDetailData(b))
        }
        uiState.value = current
    }

    internal val requestedIds = HashSet<String>()

    fun refreshCommentAndQuestion(tid: String, isHasNewComment: Boolean) {
        LogUtils.o(
            "PostDetailViewModel",
            " refreshCommentAndQuestionArea tid = $tid, needRefreshComment = $isHasNewComment"
        )
        viewModelScope.launch {
            fetchCommentAndQuestionArea(tid, isHasNewComment, this@PostDetailViewModel)
        }
    }

    fun loadPostDetailWithPreCache(
        tid: String,
        bean: ForumPostListBean,
        from: Int,
        page: Int
    ) {
        viewModelScope.launch {
            fetchPostDetailWithPreCache(tid, bean, from, this@PostDetailViewModel, page)
        }
    }

    /**
     * 加载帖子详情列表，未处于加载中时先切换为加载中状态。
     */
    fun loadMixDetailList(from: Int, forumTid: String) {
        DetailLogger.log(
            from,
            "getMixDetailList from = ",
            "PostDetailViewModel"
        )
        // An already loading state is left as is, which avoids a second emission; the fetch is
        // launched either way.
        if (!uiState.value.isLoading) {
            uiState.value = uiState.value.copy(loadState = LoadState.LOADING)
        }
        viewModelScope.launch {
            fetchMixDetailList(this@PostDetailViewModel, true, forumTid, from)
        }
    }

}
