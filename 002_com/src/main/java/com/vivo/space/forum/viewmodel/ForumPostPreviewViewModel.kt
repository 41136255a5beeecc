/*
 * Requests a server-rendered preview of a draft, either a dynamic draft or a long-text draft, and
 * turns the response into three LiveData outputs for the preview screen. Both request methods
 * launch in viewModelScope and call the bbs service. On success they pass the data to
 * parsePreviewResponseData, which fills detailData, then summaryData, then previewItems, and emits
 * secretPostTime when it applies. Failed responses are logged and then handed to
 * ForumExtend.onRequestFailed.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.normalentity.AppealEntity
import com.vivo.space.forum.share.bean.IPreviewRequestBean
import com.vivo.space.forum.share.bean.PreviewDynamicDraftBean
import com.vivo.space.forum.share.bean.PreviewDynamicLongTextBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import forum.delegate.CommentUiDto
import forum.delegate.ForumDimenHolder
import forum.delegate.ForumPostDetailCommentNumDto
import forum.delegate.HeadImageItem
import forum.delegate.StatusFlags
import kotlinx.coroutines.launch

/**
 * 预览帖子的ViewModel
 */
internal class ForumPostPreviewViewModel : ParseDetailInfoViewModel() {
    /**
     * 详情数据，全屏帖子样式
     */
    val detailData = MutableLiveData<PostViewState>()

    /**
     * 摘要数据，瀑布流帖子样式
     */
    val summaryData = MutableLiveData<PostViewState>()

    /**
     * 解析好的预览列表
     */
    val previewItems: MutableLiveData<MutableList<Any>> = MutableLiveData()

    /**
     * 私密帖子的解封时间，大于0且为私密帖时发出
     */
    val secretPostTime: MutableLiveData<Long> = MutableLiveData()

    /**
     * 解析服务端数据，转换成列表和瀑布流viewholder的形式
     */
    private suspend fun parsePreviewResponseData(bean: ForumPostDetailServerBean.DataBean?) {
        // A null data bean leaves all four LiveData values untouched, so observers keep whatever
        // they last received.
        if (bean == null) return
        // Both a positive time and the secret flag are required; otherwise secretPostTime is not
        // reset, so a value from an earlier preview remains.
        if (bean.secretPostTime > 0 && bean.isSecretPostFlag()) {
            secretPostTime.value = bean.secretPostTime.toLong()
        }
        // 1. UI 渲染
        val listStates = ForumPostUtils.convertDetailToPostList(bean, true)
        // The full-screen detail state is set before the summary and list, so its observers update
        // first.
        // Built with the same page source as the stagger card below and the defaults for every
        // other field.
        val fullScreenVH = ForumPostUtils.createViewHolder(
            listStates, 12, null, null, null, -1, false, null, "", "", "", "", "", "", "", ""
        )
        // Assigned with value rather than postValue, which works because this suspend function
        // only runs inside the main-thread viewModelScope coroutines below.
        detailData.value = fullScreenVH

        // The bean is converted a second time instead of reusing listStates, so the stagger card
        // is built from its own conversion result.
        val summaryList = ForumPostUtils.convertDetailToPostList(bean, true)
        // Mask 13808 gives bigFontMode, tagKey, mDcsNamePath, curTabName, id, column,
        // sourceChannelId and sourcePageName their defaults.
        val staggerViewHolder = ForumPostUtils.createStaggerViewHolder(
            summaryList, 12, "", "", -1, false, null, null, null, null, null, null, null, 13808
        )

        summaryData.value = staggerViewHolder
        // Parses the same bean into typed items; the loop below keeps only the types the preview
        // list shows.
        val result = parseDetailBean(false, bean)
        previewItems.value = ArrayList<Any>().also { list ->
            result.forEach {
                // Dimension holders, the head image (the summary above shows the images), comment
                // counts, comment UI items and status flags are dropped; appeal entries are kept
                // only when canAppeal() is true.
                if (it is ForumDimenHolder || (it is AppealEntity
                            && !it.canAppeal()) || it is HeadImageItem || it is ForumPostDetailCommentNumDto
                    || it is CommentUiDto || it is StatusFlags
                ) {
                    // Acts like continue: only this element is skipped and iteration goes on with
                    // the next one.
                    return@forEach
                }
                list.add(it)
            }
        }
    }

    /**
     * 根据动态请求预览
     */
    fun requestServerDataByDynamic(bean: IPreviewRequestBean?) {
        (bean as? PreviewDynamicDraftBean)?.let {
            // A null bean or any other IPreviewRequestBean type makes this call a no-op, with no
            // request and no LiveData change.
            viewModelScope.launch {
                val response = ForumKotlinApiService.ServiceFactory.createBbsService().previewVDynamicByDraft(it)
                // Parsing and error handling are separate checks. Data is parsed only when
                // isSuccess is true, and reported only when error is non-null and hasError() is
                // true.
                if (response.isSuccess) parsePreviewResponseData(response.data)
                // 请求错误处理
                response.error?.takeIf { response.hasError() }?.let {
                    LogUtils.error(
                        "ForumPostPreviewViewModel",
                        "requestServerDataByDynamic code = ${it.code} message = ${it.message} toast = ${it.toast}"
                    )
                    // Runs after the log line and is given the application instance rather than an
                    // Activity context.
                    ForumExtend.onRequestFailed(it, BaseApplication.getInstance())
                }
            }
        }
    }

    /**
     * 根据动态长文请求预览
     */
    fun requestServerDataByLongText(bean: IPreviewRequestBean?) {
        (bean as? PreviewDynamicLongTextBean)?.let {
            // Same flow as requestServerDataByDynamic; it differs only in the accepted bean type
            // and the service call.
            viewModelScope.launch {
                val response = ForumKotlinApiService.ServiceFactory.createBbsService().previewLongTextByDraft(it)
                if (response.isSuccess) parsePreviewResponseData(response.data)
                // 请求错误处理
                response.error?.takeIf { response.hasError() }?.let {
                    LogUtils.error(
                        "ForumPostPreviewViewModel",
                        "requestServerDataByLongText code = ${it.code} message = ${it.message} toast = ${it.toast}"
                    )
                    ForumExtend.onRequestFailed(it, BaseApplication.getInstance())
                }
            }
        }
    }
}
