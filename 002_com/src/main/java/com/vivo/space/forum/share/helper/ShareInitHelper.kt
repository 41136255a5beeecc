/*
 * Prepares the UI beans of the moment and feedback share screens. Each init method walks its
 * ordered handler list, picks the first initializer whose shouldInit accepts the ShareParams, and
 * lets it fill the bean. The fill and apply helpers then copy draft fields, device data and intent
 * extras onto an existing bean. Image lists end with an ADD placeholder while they hold fewer than
 * nine entries, so code that adds or restores images strips that placeholder first and re-appends
 * it through addAddPlaceholder. convertUrisToMedia turns incoming uris into PickedMedia, which
 * appendPickedMedia can then add to a bean's images.
 */
package com.vivo.space.forum.share.helper

import android.net.Uri
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostRequestBean
import com.vivo.space.forum.share.activity.AbsShareActivity
import com.vivo.space.forum.share.activity.AbsShareActivity.ShareUIBean
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity
import com.vivo.space.forum.share.activity.ShareMomentActivity
import com.vivo.space.forum.share.activity.ShareMomentActivity.ShareMomentUIBean
import com.vivo.space.forum.share.addPic.ImageModel
import com.vivo.space.forum.share.addPic.MediaType
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.AppInfoUtils
import app.fileio.FileIo
import app.media4.MediaUtils
import app.dimen.ResourceUtils
import app.ui.DialogUtils
import app.device.DeviceIdProvider
import app.device.SystemInfoUtils
import device.DeviceUtils
import permission3.PermissionManager
import java.io.File
import java.net.URLConnection

object ShareInitHelper {
    const val FLAG_NONE: Int = 0

    /**
     * feedback initializer handlers
     */
    private val feedBackHandlers = listOf(
        FeedbackShareHelper(),
        FeedBackBeanLoader(),
        FeedBackShareDispatcher(),
        FeedBackDefaultsFiller()
    )

    /**
     * init feedback handlers
     * @param bean FeedBackShareUIBean
     * @param shareParams ShareParams
     */
    fun initFeedBackShareUIBean(
        context: ForumShareSuggestActivity,
        shareParams: ShareParams,
        bean: ForumShareSuggestActivity.FeedBackShareUIBean?
    ): ForumShareSuggestActivity.FeedBackShareUIBean? {
        // The incoming bean is returned unchanged when no handler accepts the params, so the
        // result may still be null.
        var mutableBean = bean

        // Only the first matching handler runs, so the order of feedBackHandlers decides
        // precedence when more than one would accept the same params.
        feedBackHandlers.getHandler(shareParams)?.let { handler ->
            mutableBean = handler.initPostInfo(context, mutableBean, shareParams) as ForumShareSuggestActivity.FeedBackShareUIBean?
        }

        ForumExtend.forcePrint("initFeedBackShareUIBean $mutableBean", "ShareInitHelper")
        return mutableBean
    }

    /**
     * fill Feedback share bean fields
     *
     * @param shareUIBean FeedBackShareUIBean
     * @param activity AbsShareActivity
     * @param deatilBean PublishPostRequestBean?
     * @param intent SafeIntent
     */
    @JvmStatic
    fun fillFeedbackShareBean(
        shareUIBean: ForumShareSuggestActivity.FeedBackShareUIBean,
        activity: AbsShareActivity<*, *>,
        deatilBean: PublishPostRequestBean?,
        intent: SafeIntent
    ) {
        // Type 4 selects the suggestion type; any other value, or a null draft, falls to the
        // questions type. For example, a draft of type 2 and a missing draft both give
        // SHAREMOMENT_QUESTIONS.
        val postType = if (deatilBean?.type == 4) {
            PostThreadType.SHAREMOMENT_SUGGEST
        } else {
            PostThreadType.SHAREMOMENT_QUESTIONS
        }

        // Draft values win; the model, Android version and IMEI fall back to live device data, and
        // the other text fields fall back to an empty string.
        deatilBean?.let {
            shareUIBean.frequency = it.frequencyText ?: ""
            shareUIBean.feedBackTypeId = it.feedbackTypeId
            shareUIBean.feedBackTypeName = it.feedbackTypeName ?: ""
            shareUIBean.feedbackModel = it.feedbackModel ?: DeviceUtils.getMarketName()
            shareUIBean.androidVersion =
                it.androidVersion ?: SystemInfoUtils.getBuildBbkVersion()
            shareUIBean.feedbackImei = it.feedbackTypeImei ?: getDeviceImei(activity)
            shareUIBean.logId = it.logId ?: ""
            shareUIBean.logType = it.logType ?: ""
            shareUIBean.phoneNum = it.phoneNum ?: ""
            shareUIBean.zoneId = it.forumId ?: ""
            shareUIBean.postType = postType
            shareUIBean.draftId = it.draftId ?: ""
        }
        // Set again outside the let so the post type is also set when there is no draft.
        shareUIBean.postType = postType

        // Runs last, so a non-empty CIRCLE_ID extra replaces the zoneId taken from the draft's
        // forumId.
        shareUIBean.applyCircleExtras(intent)
    }

    /**
     * append an ADD placeholder unless the list is full or already ends with one
     *
     * @param imgModels MutableList<ImageModel>
     */
    @JvmStatic
    fun addAddPlaceholder(imgModels: MutableList<ImageModel>) {
        // An empty list always gets a single ADD entry, so the picker tile shows even with no
        // images.
        if (imgModels.isEmpty()) {
            imgModels.add(ImageModel(type = MediaType.ADD.typeValue, isOrigin = false))
            return
        }

        val imgSize = imgModels.size
        // Example: eight previews get an ADD appended, making nine; nine previews, or a list
        // already ending in ADD, are left alone. This nine matches the cap in appendPickedMedia.
        if (imgSize < 9 && MediaType.fromTypeValue(imgModels[imgSize - 1].type) != MediaType.ADD) {
            imgModels.add(ImageModel(type = MediaType.ADD.typeValue, isOrigin = false))
        }
    }


    inline fun <T : AbsShareActivity.ShareUIBean> List<ShareInfoInitializer<T>>.getHandler(params: ShareParams): ShareInfoInitializer<T>? {
        // Returns null when no handler's shouldInit accepts the params, and logs the handler it
        // chose.
        return this.find { it.shouldInit(params) }?.also {
            ForumExtend.forcePrint("init getHandler $it", "ShareInitHelper")
        }
    }

    /**
     * get the device identifier: the vendor serial on tablets once agreed,
     * otherwise the IMEI when permitted
     *
     * @param activity AbsShareActivity
     * @return String device identifier, empty if unavailable
     */
    @JvmStatic
    fun getDeviceImei(activity: AbsShareActivity<*, *>): String {
        // Tablets only ever report the vendor serial, and only after the stored agreement flag is
        // true (it reads false when unset); they never fall back to the IMEI.
        return if (SystemInfoUtils.isTabletDevice()) {
            if (CachePreferences.getInstance().getBoolean(
                    "com.vivo.space.spkey.PAD_SN_SHOW_DIALOG_AGREE",
                    false
                )
            ) {
                SystemInfoUtils.getVendorSerialNo()
            } else {
                ""
            }
        } else if (PermissionManager.isPermissionGranted(
                activity,
                "android.permission.READ_PHONE_STATE"
            )
            && AppInfoUtils.isImeiDialogAgreed()
        ) {
            // Phones need both the READ_PHONE_STATE grant and the IMEI dialog agreement; failing
            // either yields an empty string.
            DeviceIdProvider.getImei(activity)
        } else {
            ""
        }
    }

    /**
     * init moment shareUiBean fields
     *
     * @param activity ShareMomentActivity
     * @param params ShareParams
     * @param uiBean ShareMomentUIBean
     * @return ShareMomentUIBean moment share ui bean
     */
    fun initMomentShareUIBean(
        activity: ShareMomentActivity,
        params: ShareParams,
        uiBean: ShareMomentActivity.ShareMomentUIBean?
    ): ShareMomentActivity.ShareMomentUIBean? {
        // Same dispatch as the feedback path, but over momentHandlers, whose order (send intent,
        // deep link, draft edit, circle topic, plain moment) decides which single handler runs.
        var mutableBean = uiBean

        momentHandlers.getHandler(params)?.let {
            mutableBean = it.initPostInfo(activity, mutableBean, params) as ShareMomentActivity.ShareMomentUIBean?
        }

        ForumExtend.forcePrint("initMomentShareUIBean $mutableBean", "ShareInitHelper")
        return mutableBean
    }

    /**
     * moment initializer handlers
     */
    private val momentHandlers = listOf(
        SendIntentShareHelper(),
        DeepLinkInitHelper(),
        EditDraftInitHelper(),
        CircleTopicInitHelper(),
        ShareMomentInitHelper()
    )

    /**
     * append passed pickedMedia list to image list
     *
     * @param shareUIBean ShareUIBean
     * @param pickedMedias [PickedMedia]
     */
    fun appendPickedMedia(shareUIBean: ShareUIBean, pickedMedias: ArrayList<PickedMedia>?) {
        val pickedMediaList = pickedMedias?.filterNotNull()
        // With nothing to add the method returns before touching images, so an existing ADD
        // placeholder is kept as it is.
        if (pickedMediaList.isNullOrEmpty()) {
            return
        }

        // Each image is copied through a Gson round trip into a new list; when the copy throws or
        // yields null the original object is kept, so the list the bean held before is not changed
        // by the edits below.
        val imgModels: MutableList<ImageModel> = shareUIBean.images.map {
            try {
                Gson().fromJson(Gson().toJson(it), ImageModel::class.java)
            } catch (e: Exception) {
                Log.e("ForumExtend", "deepClone ${e.message}")
                null
            } ?: it
        }.toMutableList()

        shareUIBean.images = imgModels

        // The trailing ADD is taken off so new media lands after the real images; it is put back
        // at the end.
        if (shareUIBean.images.isNotEmpty() &&
            MediaType.fromTypeValue(shareUIBean.images[shareUIBean.images.size - 1].type) == MediaType.ADD
        ) {
            shareUIBean.images.removeAt(shareUIBean.images.size - 1)
        }
        // return@forEach skips only the current item, so every pick past the ninth image shows its
        // own toast. Example: eight images and three picks add one and toast twice.
        pickedMedias?.filterNotNull()?.forEach { selPic ->
            if (shareUIBean.images.size >= 9) {
                ForumExtend.Toast(null, ResourceUtils.getString2(R.string.space_forum_image_overflow_hint))
                return@forEach
            }

            val path = selPic.path
            var contentType = ""
            try {
                // The type is guessed from the file name's extension; an unknown extension leaves
                // it empty, so only a recognised video extension is rejected below.
                contentType = URLConnection.getFileNameMap().getContentTypeFor(path) ?: contentType
            } catch (e: Exception) {
                e.message?.let { ForumExtend.forcePrint(it, "ForumExtend") }
            }

            if (!path.isNullOrEmpty() && contentType.startsWith("video/")) {
                ForumExtend.Toast(
                    null,
                    ResourceUtils.getString2(R.string.space_forum_pic_and_videos_cannot_be_published_at_the_same_time_hint)
                )
                return@forEach
            }

            // Picks with no path, or whose file is not on disk, are dropped with a toast instead
            // of adding a broken preview.
            if (path.isNullOrEmpty() || !File(selPic.path).exists()) {
                ForumExtend.Toast(null, ResourceUtils.getString2(R.string.space_forum_pic_not_exist_hint))
                ForumExtend.forcePrint("picture not exists", "ShareInitHelper")
                return@forEach
            }
            shareUIBean.images.add(
                ImageModel(
                    imageUrl = selPic.path, type = MediaType.PREVIEW.typeValue, isOrigin = selPic.isOrigin
                )
            )
        }

        // Re-adds the ADD entry when there is room; a list that reached nine gets none.
        shareUIBean.images = shareUIBean.images.apply { addAddPlaceholder(this) }
    }

    /**
     * build Picked Media array by uris
     *
     * @param activity AbsShareActivity
     * @param uris uri array
     * @return [PickedMedia] array
     */
    fun convertUrisToMedia(
        activity: AbsShareActivity<*, *>,
        uris: List<Uri?>?
    ): List<PickedMedia> {
        // Read before the null check, so it is fetched even when there are no uris.
        val externalDir: String = FileIo.getBasePath()
        if (uris == null) {
            return emptyList()
        }

        val resultList = mutableListOf<PickedMedia>()

        // Null uris and empty uri strings are skipped, so the result can be shorter than the
        // input.
        for (uri in uris) {
            if (uri == null) {
                continue
            }

            val uriString = uri.toString()
            if (uriString.isNullOrEmpty()) {
                continue
            }

            val path = when {
                // Branch order matters: a uri with the file scheme is taken by its path.
                "file".equals(uri.scheme, ignoreCase = true) -> {
                    uri.path
                }

                uriString.contains("content://media") -> {
                    MediaUtils.getRealPath(activity, uri)
                }

                Regex("^content:\\/\\/\\d+@media").containsMatchIn(uriString) -> {
                    MediaUtils.getRealPath(activity, uri)
                }

                // A substring test: any remaining uri containing "content" lands here, whatever
                // its scheme.
                uriString.contains("content") -> {
                    DialogUtils.getRealPathFromProvider(externalDir, uri.toString())?.let {
                        // A provider result equal to the uri itself means no file path was found;
                        // on Android P and later the content is copied to a file through
                        // saveUriToFile, earlier versions keep the uri string.
                        if (!uri.toString().isNullOrEmpty() && uri.toString() == it) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ForumCommonUtils.saveUriToFile(activity, uri)
                            } else {
                                it
                            }
                        } else {
                            it
                        }
                    }
                }

                else -> {
                    ""
                }
            }

            // A null path from any branch becomes an empty string, and a null result from
            // createPickedMedia is simply not added.
            ForumExtend.createPickedMedia(uri = uri, path = path.orEmpty())?.let { resultList.add(it) }
        }

        return resultList
    }

    /**
     * apply publish post bean to shareUiBean
     *
     * @param shareUIBean ShareUIBean
     * @param postBean PublishPostRequestBean?
     */
    @JvmStatic
    fun applyPublishRequest(
        shareUIBean: ShareUIBean,
        postBean: PublishPostRequestBean?
    ) {
        // A null request leaves the bean untouched, including its image list.
        if (postBean == null) return

        // The intermediate bean never sets videoSize, editBean or hasVideoRight, so those fields
        // receive the values a new ShareUIBean starts with.
        val draftShareUiBean = ShareUIBean().also {
            it.detail = postBean.detail ?: ""
            it.friendInfoMap = postBean.friendInfoMap ?: mutableMapOf()
            it.videoPath = postBean.videoPath ?: ""
            it.videoId = postBean.videoId
            // Each image model is rebuilt field by field, so the bean does not share ImageModel
            // objects with the request; a null list becomes empty.
            it.images = postBean.imageListModels
                ?.map { model ->
                    ImageModel().apply {
                        imageId = model.imageId
                        type = model.type
                        imageUrl = model.imageUrl
                        isOrigin = model.isOrigin
                    }
                }
                ?.toMutableList()
                ?: mutableListOf()
            // Only the questions and suggest type values keep their own type; any other value,
            // including null, maps to SHARE_MOMENT.
            it.postType = when (postBean.type) {
                PostThreadType.SHAREMOMENT_QUESTIONS.typeValue -> {
                    PostThreadType.SHAREMOMENT_QUESTIONS
                }

                PostThreadType.SHAREMOMENT_SUGGEST.typeValue -> {
                    PostThreadType.SHAREMOMENT_SUGGEST
                }

                else -> {
                    PostThreadType.SHARE_MOMENT
                }
            }
            it.innerZoneType = postBean.isInnerBoard
            it.draftId = postBean.draftId
        }

        shareUIBean.apply {
            detail = draftShareUiBean.detail
            friendInfoMap = draftShareUiBean.friendInfoMap
            videoPath = draftShareUiBean.videoPath
            videoId = draftShareUiBean.videoId
            videoSize = draftShareUiBean.videoSize
            // The ADD placeholder is appended to the restored images, so an empty draft shows a
            // single ADD entry.
            images = draftShareUiBean.images.apply { addAddPlaceholder(this) }
            editBean = draftShareUiBean.editBean
            hasVideoRight = draftShareUiBean.hasVideoRight
            innerZoneType = draftShareUiBean.innerZoneType
            draftId = draftShareUiBean.draftId
        }
    }

    /**
     * apply circle info and inner zone flag to ShareUIBean
     *
     * @param intent SafeIntent
     */
    @JvmStatic
    fun ShareUIBean.applyCircleExtras(intent: SafeIntent) {
        // Nothing changes unless CIRCLE_ID is present and non-empty, so an existing circle on the
        // bean survives a missing extra.
        val circleId = intent.getStringExtra("CIRCLE_ID") ?: ""
        if (circleId.isNotEmpty()) {
            // A missing or empty circle name falls back to the choose-circle prompt text.
            circleName = intent.getStringExtra("CIRCLE_NAME").let {
                if (!it.isNullOrEmpty()) {
                    it
                } else {
                    ResourceUtils.getString2(R.string.space_forum_choose_circle)
                }
            }
            zoneId = circleId
            // Defaults to 1 when the intent carries no IS_INNER_BOARD extra.
            innerZoneType =
                intent.getIntExtra("IS_INNER_BOARD", 1)
        }
    }

    /**
     * apply topic info to ShareMomentUIBean
     *
     * @param intent SafeIntent
     */
    @JvmStatic
    fun ShareMomentUIBean.applyTopicExtras(intent: SafeIntent) {
        // Works like applyCircleExtras: the topic is applied only for a non-empty KEY_TOPIC_ID,
        // and an empty name falls back to the choose-topic prompt.
        val topicId = intent.getStringExtra("KEY_TOPIC_ID") ?: ""
        if (topicId.isNotEmpty()) {
            this.topicId = intent.getStringExtra("KEY_TOPIC_ID") ?: ""
            topicName = intent.getStringExtra("KEY_TOPIC_NAME").let {
                if (!it.isNullOrEmpty()) {
                    it
                } else {
                    ResourceUtils.getString2(R.string.space_forum_choose_topic)
                }
            }
        }
    }
}
