/*
 * Keeps the state of a feedback posting page and turns page actions into bean changes or one-off
 * events. The page calls dispatch with a FeedbackAction. Most branches edit the shared bean in
 * beanLiveData in place and then assign it back so observers redraw. Navigation and media-picking
 * requests are not stored; they are posted as FeedbackShareResult events on publicEvents. Branches
 * that read the bean do nothing while beanLiveData holds null, so InitData has to come first for
 * the others to take effect.
 */
package com.vivo.space.forum.share.viewmodel

import android.text.TextUtils
import com.vivo.space.forum.at.AtEditText
import com.vivo.space.forum.share.activity.AbsShareActivity
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity
import com.vivo.space.forum.share.addPic.ImageModel
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.utils.QuestionItemType
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.extend.LiveEvents
import com.vivo.space.lib.extend.postAll
import com.vivo.space.lib.utils.LogUtils

class FeedbackShareViewModel : ShareViewModel<ForumShareSuggestActivity.FeedBackShareUIBean>(){

    /**
     * Kept private and exposed as publicEvents, which points at the same object, so events posted
     * through either name reach the same observers.
     */
    private val events = LiveEvents<FeedbackShareResult>()
    val publicEvents : LiveEvents<FeedbackShareResult> = events
    /**
     * Returns true only when all five checks pass: inner-board zone, question post type, at most
     * one image, no video path and an empty detail. For example, a question post in the inner
     * board with one image, no video and no text gives true, while the same post with two images
     * gives false.
     */
    override fun isPublishEnabled(bean: ForumShareSuggestActivity.FeedBackShareUIBean): Boolean {
        val shareUIBean = bean
        val isSingleOrNoImg = shareUIBean.images.size <= 1
        val isNoVideo = TextUtils.isEmpty(shareUIBean.videoPath)
        val isNoDetail = TextUtils.isEmpty(shareUIBean.detail)
        val isQuestionPost = shareUIBean.postType == PostThreadType.SHAREMOMENT_QUESTIONS
        LogUtils.d(
            "FeedbackShareViewModel", "post board type is innerBoard :${shareUIBean.isInnerBoardZone()}"
        )
        return (shareUIBean.isInnerBoardZone())
                && isQuestionPost && isSingleOrNoImg && isNoVideo && isNoDetail
    }

    /**
     * Returns false both when no bean has been set yet and when the bean's detail is null or
     * empty.
     */
    fun isTextFilled() : Boolean {
        beanLiveData.value?.let {
            return !TextUtils.isEmpty(it.detail)
        }
        return false
    }

    fun dispatch(viewAction: FeedbackAction) {
        ForumExtend.printLog("dispatch viewAction :$viewAction", "FeedbackShareViewModel")
        when(viewAction) {
            is FeedbackAction.InitData -> {
                initBeanIfAbsent(viewAction.shareUIBean)
            }
            is FeedbackAction.FeedbackType -> {
                // Missing bundle extras leave the current type fields alone; missing keys inside
                // the bundle fall back to 0 and empty strings.
                beanLiveData.value?.let { bean ->
                    val bundleExtra =
                        viewAction.safeIntent.getBundleExtra("question_type_bundle_key")
                    bundleExtra?.let {
                        bean.feedBackTypeId = bundleExtra.getInt("postFeedBackTypeId", 0)
                        bean.feedBackTypeName = bundleExtra.getString("postFeedBackChoseKey", "")
                        bean.logType = bundleExtra.getString("postFeedBackTypeLog", "")
                    }
                }
                // The bean was changed in place, so assigning the same instance back is what
                // notifies observers, because LiveData dispatches on every setValue. This also
                // runs when the value is null and then re-sends null.
                beanLiveData.value = beanLiveData.value

            }
            is FeedbackAction.FeedbackDialogValue -> {
                val dialogText = viewAction.text
                val qsType = viewAction.type
                // Dialog text goes to the field matching its question type; any type not listed
                // here, however unrelated, is written to feedbackModel.
                beanLiveData.value?.let { bean ->
                    when(qsType) {

                        QuestionItemType.SYSTEM_NUMBER_TYPE -> bean.androidVersion = dialogText
                        QuestionItemType.IMEI_TYPE -> bean.feedbackImei = dialogText
                        QuestionItemType.LOG_TYPE -> bean.logId = dialogText
                        QuestionItemType.CONTACT_INFORMATION_TYPE -> bean.phoneNum = dialogText
                        else -> bean.feedbackModel = dialogText
                    }
                }
                beanLiveData.value = beanLiveData.value
            }
            // No event is posted while the bean is null; a null type name is sent as an empty
            // string.
            FeedbackAction.GotoFeedbackTypeAction -> {
                beanLiveData.value?.let {
                    publicEvents.postAll(FeedbackShareResult.GotoFeedbackType(it.feedBackTypeName.orEmpty()))
                }
            }
            is FeedbackAction.FeedbackPostType -> {
                val pos = viewAction.pos
                val isReported = viewAction.isReported
                val pkgName = viewAction.pkgName
                val pageList = viewAction.pageList

                beanLiveData.value?.let {
                    // Position 1 selects the suggestion type and every other position, such as 0
                    // or 2, selects the question type.
                    it.postType =
                        if (pos == 1) PostThreadType.SHAREMOMENT_SUGGEST else PostThreadType.SHAREMOMENT_QUESTIONS
                }
                beanLiveData.value = beanLiveData.value
                // The page-load report runs only when the page asks for it, after the post type
                // has already been stored.
                if (isReported) {
                    reportPageLoad(pkgName, pageList)
                }
            }
            is FeedbackAction.FeedbackImei -> {
                // A null IMEI is stored as an empty string, so the field is never set to null
                // here.
                val imei = viewAction.imei ?: ""
                beanLiveData.value?.let {
                    it.feedbackImei = imei
                }
                beanLiveData.value = beanLiveData.value
            }
            is FeedbackAction.FeedbackLogId -> {
                val logId = viewAction.logId
                beanLiveData.value?.let {
                    it.logId = logId
                }
                beanLiveData.value = beanLiveData.value
            }
            is FeedbackAction.FeedbackFrequency -> {
                val frequency = viewAction.frequencyValue
                beanLiveData.value?.let {
                    it.frequency = frequency
                }
                beanLiveData.value = beanLiveData.value
            }
            // Like GotoFeedbackTypeAction, this only emits an event and leaves the bean unchanged;
            // a null frequency is sent as an empty string.
            FeedbackAction.GotoFrequencyAction -> {
                beanLiveData.value?.let {
                    publicEvents.postAll(FeedbackShareResult.GotoFrequency(it.frequency.orEmpty()))
                }
            }
            is FeedbackAction.GotoLog -> {
                // Runs before bean.detail is read, so anything it writes to the bean is included
                // in the log event's content.
                syncFromEditText(viewAction.contentEt)
                beanLiveData.value?.let { bean ->
                    val content = bean.detail
                    val logType = bean.logType.orEmpty()
                    val logPostId = bean.logGuidePostId.toString()
                    publicEvents.postAll(
                        FeedbackShareResult.GotoLog(
                        content, logType, logPostId
                        ))
                }
            }
            is FeedbackAction.ChooseMediaAction -> {
                // Sends the current image list, video path and size together, so the picker opens
                // with what is already attached.
                beanLiveData.value?.let {
                    val images = it.images
                    val videoPath = it.videoPath
                    val videoSize = it.videoSize
                    publicEvents.postAll(
                        FeedbackShareResult.ChooseMediaEvent(
                            images, videoPath, videoSize
                        )
                    )
                }
            }
            is FeedbackAction.ChooseImageAction -> {
                beanLiveData.value?.let {
                    val images = it.images
                    publicEvents.postAll(FeedbackShareResult.ChooseImageEvent(images))
                }
            }
        }
    }

    // Actions sent from the feedback page to this view model
    sealed class FeedbackAction {
        data class InitData(val shareUIBean: ForumShareSuggestActivity.FeedBackShareUIBean): FeedbackAction()

        data class FeedbackType(val safeIntent: SafeIntent): FeedbackAction()

        data class FeedbackDialogValue(val text: String, val type: QuestionItemType): FeedbackAction()

        /**
         * pos is read only as 1 versus anything else; pkgName and pageList are used only when
         * isReported is true.
         */
        data class FeedbackPostType(
            val pos: Int, val isReported: Boolean, val pkgName: String, val pageList: String)
            : FeedbackAction()

        object GotoFeedbackTypeAction : FeedbackAction()

        /**
         * Nullable with an empty default; dispatch turns null into an empty string before storing
         * it.
         */
        data class FeedbackImei(val imei: String? = ""): FeedbackAction()

        data class FeedbackLogId(val logId: String): FeedbackAction()

        data class FeedbackFrequency(val frequencyValue: String): FeedbackAction()

        /**
         * Nullable editor whose text is synced into the bean before the log event is built.
         */
        data class GotoLog(val contentEt: AtEditText?): FeedbackAction()

        object GotoFrequencyAction : FeedbackAction()

        object ChooseMediaAction: FeedbackAction()

        object ChooseImageAction: FeedbackAction()
    }

    // One-off events delivered back to the feedback page
    sealed class FeedbackShareResult {
        data class GotoFeedbackType(val feedbackType: String) : FeedbackShareResult()

        data class GotoFrequency(val frequency: String): FeedbackShareResult()

        data class GotoLog(
            val content: String, val logType: String, val logPostId: String
            ): FeedbackShareResult()

        /**
         * Carries the bean's current image list, video path and video size as they were when the
         * event was posted.
         */
        data class ChooseMediaEvent(
            val images: List<ImageModel>, val videoPath: String, val videoSize: Long
        ) : FeedbackShareResult()

        data class ChooseImageEvent(val images: List<ImageModel>) : FeedbackShareResult()
    }

}
