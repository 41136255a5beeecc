/*
 * Holds the state of a post-composing screen in a LiveData and turns screen actions into state
 * changes, saved drafts, stats reports and one-off view events. The screen sends ViewAction
 * objects to dispatch. Each action then does one of three things: it updates beanLiveData, it
 * writes or removes a JSON draft in ForumSp under a key chosen by post type, or it posts ViewEvent
 * values on eventLiveData for the screen to act on. Many actions first call syncFromEditText, so
 * the bean's detail, title and mentioned users match the editor before the bean is read.
 * Subclasses seed the bean through initBeanIfAbsent and decide the publish button state by
 * overriding isPublishEnabled.
 */
package com.vivo.space.forum.share.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.activity.ShareInfoFunction
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.at.AtEditText
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.share.activity.AbsShareActivity
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity
import com.vivo.space.forum.share.activity.ShareBeanTransform
import com.vivo.space.forum.share.addPic.ImageModel
import com.vivo.space.forum.share.helper.PostCheckHelper
import com.vivo.space.forum.share.helper.ShareInitHelper
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.lib.extend.LiveEvents
import com.vivo.space.lib.extend.postAll
import com.vivo.space.lib.extend.updateValue
import com.vivo.space.lib.utils.LibExtendHelper
import app.stats.VivoDataReportUtils
import app.util3.FileIoUtil
import forum.draft.TopicForumBase
import kotlinx.coroutines.launch

/**
 * T is the bean type of the concrete screen; the GenerateAction branch casts its update result to
 * T without a check.
 */
abstract class ShareViewModel<T : AbsShareActivity.ShareUIBean> : ViewModel() {

    protected val beanLiveData = MutableLiveData<T>()
    /**
     * This is the same MutableLiveData instance rather than a read-only view, so code outside the
     * class can also write the bean through it.
     */
    val publicBeanLiveData = beanLiveData

    private val eventLiveData = LiveEvents<ViewEvent>()
    /**
     * Events are delivered as lists. StartPostService posts a one-element list directly, and the
     * other branches go through postAll.
     */
    val publicEventLiveData = eventLiveData

    /** 上次是否夜天模式 */
    private var lastNightMode: Boolean? = null

    /**
     * Each subtype is handled by exactly one branch of dispatch. Subtypes that carry contentEt
     * have the editor text copied into the bean before that branch uses it.
     */
    sealed class ViewAction {
        /**
         * 退出页面
         */
        object ExitAction : ViewAction()

        /**
         * 生成帖子
         */
        object GenerateAction : ViewAction()

        /**
         * 添加了视频
         */
        data class PickedShareVideo(val pickedVideo: ForumShareSuggestActivity.PickedVideo) :
            ViewAction()

        /**
         * 添加了图片
         */
        data class PickedShareImage(val pickedImageList: ArrayList<ImageModel>?) :
            ViewAction()

        /**
         * 删除图片
         */
        data class DelImage(val pos: Int) : ViewAction()

        /**
         * 埋点
         */
        data class ReportPageLoad(val pkgName: String, val pageList: String) : ViewAction()

        /**
         * 保存数据
         */
        data class SavedPost(val contentEt: AtEditText?) : ViewAction()

        /**
         * 清除草稿
         */
        object ClearDraftAction : ViewAction()

        /**
         * 检查提交草稿
         */
        data class CheckPublishPost(val contentEt: AtEditText?) : ViewAction()

        /**
         * 开始上传
         */
        data class StartPostService(val contentEt: AtEditText?) : ViewAction()

        /**
         * 选择图片
         */
        object ChooseImageAction: ViewAction()

        /**
         * 选择视频
         */
        object ChooseVideoAction: ViewAction()

        /**
         * 查看图片
         */
        data class GotoImage(val pos: Int) : ViewAction()

        /**
         * 查看视频
         */
        object GotoVideoAction: ViewAction()

        /**
         * 校验提交
         */
        data class CheckPublishBtn(val contentEt: AtEditText?) : ViewAction()

        /**
         * 处理返回草稿箱
         */
        data class DealDraft(val contentEt: AtEditText?) : ViewAction()
    }

    /**
     * PublishPost and ChangePublishBtnBg carry the live bean instance, so the receiver sees later
     * changes made to it.
     */
    sealed class ViewEvent {
        object EnablePublishBtnEvent : ViewEvent()
        object DisablePublishBtnEvent : ViewEvent()
        data class ShowExitHintDialog(val isEdit: Boolean = false) : ViewEvent()
        data class ChangePublishBtnBg(val shareUIBean: AbsShareActivity.ShareUIBean) : ViewEvent()
        data class PublishPost(val shareUIBean: AbsShareActivity.ShareUIBean) : ViewEvent()
        object FinishEvent: ViewEvent()
        /** 选择图片 */
        data class ChooseImageEvent(val images: List<ImageModel>): ViewEvent()
        /** 选择视频 */
        data class ChooseVideoEvent(val videoPath: String): ViewEvent()
        /** 跳转图片 */
        data class GotoImageEvent(val pos: Int, val images: List<ImageModel>): ViewEvent()
        /** 跳转视频 */
        data class GotoVideoEvent(val videoPath: String, val videoSize: Long): ViewEvent()
    }

    /**
     * Logs every action, then branches. The branches that assign beanLiveData.value directly must
     * run on the main thread, as LiveData setValue requires.
     */
    fun dispatch(action: ViewAction) {
        ForumExtend.logDForumVideo("dispatch viewAction :$action", "ShareViewModel")
        when (action) {
            is ViewAction.GenerateAction -> {
                // 生成帖子
                viewModelScope.launch {
                    // 进行网络请求
                    val api = ForumKotlinApiService.ServiceFactory.createBbsService()
                    val generatePostRequest = TopicForumBase()
                    // Runs inside viewModelScope, so this work is tied to the ViewModel's lifetime
                    // and stops when the ViewModel is cleared.
                    val generatePostResponse = api.generatePost(generatePostRequest)
                    if (generatePostResponse.isSuccess) {
                        // 请求成功，使用服务器返回的数据来更新 beanLiveData 中的数据。
                        generatePostResponse.data?.let { notNullData ->
                            beanLiveData.updateValue {
                                // On success with non-null data, ShareInfoFunction maps the server
                                // data onto the current bean, and its result is cast to T.
                                @Suppress("UNCHECKED_CAST")
                                ShareInfoFunction(notNullData, 1).invoke(this) as T?
                            }
                        }
                    }
                    // 请求失败时，提示错误信息并输出日志
                    generatePostResponse.error?.takeIf {
                        // Checked separately from the success branch. The toast and error log
                        // happen only when the response has a non-null error and hasError() is
                        // true.
                        generatePostResponse.hasError()
                    }?.let {
                        FileIoUtil.showNetExceptionMessage { _: Int, msg: String ->
                            ForumExtend.showToast(null, msg)
                        }
                        ForumExtend.logE("publish post error :${it.message}", "ShareViewModel")
                    }
                }
            }

            is ViewAction.PickedShareVideo -> {
                val pickedVideo = action.pickedVideo
                // ShareBeanTransform is applied as the update function to fold the picked video
                // into the current bean.
                beanLiveData.updateValue(ShareBeanTransform(pickedVideo, 1))
            }
            is ViewAction.PickedShareImage -> {
                // appendPickedMedia changes the bean in place. Assigning the same instance back to
                // value is what makes observers get notified; if there is no bean, value stays
                // null.
                val shareUIBean = beanLiveData.value?.also {
                    ShareInitHelper.appendPickedMedia(it, null)
                }
                beanLiveData.value = shareUIBean
            }
            is ViewAction.DelImage -> {
                beanLiveData.updateValue(MediaListFunction(0))
            }
            is ViewAction.ExitAction -> {
                // Leaving the screen resets the bean through ResetShareBeanFunction.
                beanLiveData.updateValue(ResetShareBeanFunction(0))
            }
            is ViewAction.ReportPageLoad -> {
                reportPageLoad(action.pkgName, action.pageList)
            }
            is ViewAction.SavedPost -> {
                // Syncing comes first so the saved draft holds the latest editor text and
                // mentions.
                syncFromEditText(action.contentEt)
                beanLiveData.value?.let { value ->
                    val postCacheBean = value.buildPublishRequest()
                    // QUESTIONS and SUGGEST share the feedback draft key, and every other type
                    // uses the share-moment key. clearDraftCache uses the same mapping, so the two
                    // must change together.
                    when (value.postType) {
                        PostThreadType.SHAREMOMENT_QUESTIONS, PostThreadType.SHAREMOMENT_SUGGEST -> {
                            ForumSp.getInstance().putString(
                                "publishFeedBackDraftCache",
                                Gson().toJson(postCacheBean)
                            )
                        }
                        else -> {
                            ForumSp.getInstance().putString(
                                "publishShareMomentDraftCache",
                                Gson().toJson(postCacheBean)
                            )
                        }
                    }
                }
            }
            is ViewAction.ClearDraftAction -> {
                clearDraftCache()
            }
            is ViewAction.CheckPublishPost -> {
                beanLiveData.value?.let { value ->
                    val contentType = when (value.postType) {
                        PostThreadType.SHARE_MOMENT -> "moment"
                        PostThreadType.SHAREMOMENT_QUESTIONS -> "question"
                        PostThreadType.SHAREMOMENT_SUGGEST -> "advice"
                        else -> "question"
                    }
                    VivoDataReportUtils.reportTraceImmediateEvent(
                        2,
                        "002|005|01|077",
                        hashMapOf("content_type" to contentType)
                    )
                }
                syncFromEditText(action.contentEt)
                // If PostCheckHelper rejects the bean, neither the enable nor the disable event is
                // posted, so the button keeps its previous state.
                beanLiveData.value?.takeIf {
                    PostCheckHelper.isPostAllowed(it)
                }?.let {
                    // The base isPublishEnabled returns false, so a subclass that does not
                    // override it always gets the disable event here.
                    if (isPublishEnabled(it)) {
                        eventLiveData.postAll(ViewEvent.EnablePublishBtnEvent)
                    } else {
                        eventLiveData.postAll(ViewEvent.DisablePublishBtnEvent)
                    }
                }
            }
            is ViewAction.StartPostService -> {
                syncFromEditText(action.contentEt)
                beanLiveData.value?.let { value ->
                    eventLiveData.postValue(listOf(ViewEvent.PublishPost(value)))
                }
            }
            is ViewAction.ChooseImageAction -> {
                beanLiveData.value?.let { value ->
                    eventLiveData.postAll(ViewEvent.ChooseImageEvent(value.images))
                }
            }
            is ViewAction.ChooseVideoAction -> {
                beanLiveData.value?.let { value ->
                    eventLiveData.postAll(ViewEvent.ChooseVideoEvent(value.videoPath))
                }
            }
            is ViewAction.GotoImage -> {
                val pos = action.pos
                beanLiveData.value?.let { value ->
                    eventLiveData.postAll(ViewEvent.GotoImageEvent(pos, value.images))
                }
            }
            is ViewAction.GotoVideoAction -> {
                beanLiveData.value?.let { value ->
                    eventLiveData.postAll(ViewEvent.GotoVideoEvent(value.videoPath, value.videoSize))
                }
            }
            is ViewAction.DealDraft -> {
                // With no bean at all, the screen simply finishes and no draft is touched.
                syncFromEditText(action.contentEt)
                val shareUIBean = beanLiveData.value
                if (shareUIBean == null) {
                    eventLiveData.postAll(ViewEvent.FinishEvent)
                } else {
                    // Example: with no video path, no images and a title trimmed to "hello" (5
                    // characters), the draft is cleared and the page finishes. A video path, a
                    // first image whose type is not 1, or a title of 10 or more characters shows
                    // the exit dialog instead.
                    val isOnlyText = TextUtils.isEmpty(shareUIBean.videoPath)
                    val hasImage = shareUIBean.images.let {
                        if (it.isNotEmpty()) {
                            // Only the first image is checked; an image of type 1 in that slot
                            // does not count as content.
                            it[0].type != 1
                        } else {
                            false
                        }
                    }
                    // Trimming drops spaces and control characters at both ends. The length counts
                    // UTF-16 units of the title that syncFromEditText filled from the editor.
                    val isWordCountEnough = shareUIBean.title.trim { it <= ' ' }.length >= 10
                    if (isOnlyText && !hasImage && !isWordCountEnough) {
                        // 如果只有文字，且内容小于10个字时，表示什么都没有输入。 直接退出
                        clearDraftCache()
                        eventLiveData.postAll(ViewEvent.FinishEvent)
                    } else {
                        // isEdit is true when the bean has an editBean.
                        eventLiveData.postAll(
                            ViewEvent.ShowExitHintDialog(
                                shareUIBean.editBean != null
                            )
                        )
                    }
                }
            }
            is ViewAction.CheckPublishBtn -> {
                syncFromEditText(action.contentEt)
                beanLiveData.value?.let { value ->
                    eventLiveData.postAll(ViewEvent.ChangePublishBtnBg(value))
                }
            }
        }
    }

    /**
     * Does nothing when there is no bean, so no draft key is removed in that case.
     */
    private fun clearDraftCache() {
        beanLiveData.value?.let {
            when (it.postType) {
                PostThreadType.SHAREMOMENT_QUESTIONS, PostThreadType.SHAREMOMENT_SUGGEST -> {
                    ForumSp.getInstance().remove("publishFeedBackDraftCache")
                }
                else -> {
                    ForumSp.getInstance().remove("publishShareMomentDraftCache")
                }
            }
        }
    }

    /**
     * 仅在尚未设置数据时设置初始数据
     */
    protected fun initBeanIfAbsent(bean: T) {
        // Later calls, such as a screen recreated while this ViewModel is kept, leave the existing
        // state untouched.
        if (beanLiveData.value == null) {
            beanLiveData.value = bean
        }
    }

    /**
     * 给子类复写的方法，自行判断发布按钮的状态
     */
    open fun isPublishEnabled(bean: T): Boolean {
        // Subclasses decide from the bean; this default keeps the button disabled.
        return false
    }

    /**
     * 检查当前日夜间模式，并进行埋点
     *
     * @param activity 埋点的activity
     * @param pageType 页面内容类型
     */
    fun reportNightModeChange(activity: ForumBaseActivity, pageType: String) {
        // Example: the first call in night mode only stores true as the baseline and reports
        // nothing. A later call in day mode stores false and reports "2", and a repeated day-mode
        // call reports nothing.
        val currentNightMode = LibExtendHelper.updateNightMode(activity.resources.configuration)
        if (null == lastNightMode) {
            lastNightMode = currentNightMode
            return
        }
        if (currentNightMode == lastNightMode) {
            return
        }
        lastNightMode = currentNightMode
        val model = if (currentNightMode) "1" else "2"
        VivoDataReportUtils.reportImmediateEvent(
            "00306|077",
            hashMapOf("night_mode" to model, "page_type" to pageType)
        )
    }

    /**
     * With a null editor, detail and title become empty and the mention map is emptied. With no
     * bean, nothing changes.
     */
    protected fun syncFromEditText(text: AtEditText?) {
        beanLiveData.value?.let { value ->
            value.detail = text?.toMarkupText(false) ?: ""
            // Title and detail come from the same editor, with the markup flag set to true for the
            // title and false for the detail.
            value.title = text?.toMarkupText(true) ?: ""
            // Mentions are keyed by span label. If two spans share a label, associate keeps the
            // last one.
            value.friendInfoMap = text?.getAtSpans()
                ?.associate { it.label to AtUserBean(it.name) }
                ?.toMutableMap()
                ?: mutableMapOf()
        }
    }

    protected fun reportPageLoad(pkgName: String, pageList: String) {
        // No report is sent when there is no bean yet.
        beanLiveData.value?.let { value ->
            val contentType = when (value.postType) {
                PostThreadType.SHARE_MOMENT -> "moment"
                PostThreadType.SHAREMOMENT_QUESTIONS -> "question"
                PostThreadType.SHAREMOMENT_SUGGEST -> "advice"
                else -> "question"
            }
            // pkgName and pageList are passed through unchanged, along with the bean's statSource
            // and the content type mapped as in CheckPublishPost.
            VivoDataReportUtils.reportTraceImmediateEvent(
                2,
                "002|003|55|077",
                hashMapOf(
                    "pkgname" to pkgName,
                    "pageview" to pageList,
                    "statSource" to value.statSource,
                    "content_type" to contentType
                )
            )
        }
    }

}
