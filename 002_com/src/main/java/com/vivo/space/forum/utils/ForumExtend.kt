/*
 * Gathers stateless forum helpers in one object: time and count formatting, copying a post detail
 * into the share and edit UI beans, building spans for titles, links and status labels, routing
 * link and banner taps to activities or web pages, and styling follow buttons, badges and toasts.
 * Most functions stand alone. The shared pieces are the two regexes, handleRouteType (every
 * logging alias ends there), showToast, isValidIndex, and the two visible-position helpers that
 * getExposureList combines. The object keeps no mutable state. The lower part only forwards other
 * names to the functions above. Many functions touch views or start activities, so they must run
 * on the main thread.
 */
package com.vivo.space.forum.utils

import account2.UserInfoManager as AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteFullException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.torviria.widget.tabs.VTabLayout
import com.vivo.playengine.engine.NetworkErrorToastTask
import com.vivo.space.common.bean.Author
import com.vivo.space.common.bean.ForumImagesBean
import com.vivo.space.common.bean.LinkTypeDto
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.component.commondata.LivePhotoStatusBean
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.input.TextInputBar
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.AnimatedWebpLoader
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.activity.PostEditCoverBean
import com.vivo.space.forum.activity.fragment.CountProvider
import com.vivo.space.forum.entity.ForumCommentListServerBean
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.entity.ForumQuestionStatus
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean
import com.vivo.space.forum.entity.TopicBean
import com.vivo.space.forum.im.SessionAppMessageType
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity
import com.vivo.space.forum.share.fragment.ForumSendPostResultDialogFragment
import com.vivo.space.forum.share.fragment.ShareMomentFragment
import com.vivo.space.forum.share.fragment.ShareVideoFragment
import com.vivo.space.forum.share.momentPic.ImageType
import com.vivo.space.forum.share.momentPic.MomentImageUIBean
import com.vivo.space.forum.view.OutlineRadiusImageView
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.forum.widget.ForumPostListBaseViewHolder
import com.vivo.space.forum.widget.ForumPostListLongPicViewHolder
import com.vivo.space.forum.widget.ForumPostListLongVideoViewHolder
import com.vivo.space.forum.widget.ForumPostListNoPicViewHolder
import com.vivo.space.forum.widget.ForumPostListSeveralPicViewHolder
import com.vivo.space.forum.widget.ForumPostListWidePicViewHolder
import com.vivo.space.forum.widget.ForumPostListWideVideoViewHolder
import com.vivo.space.forum.widget.ForumRichTextURLSpan
import com.vivo.space.forum.widget.ForumSendPostBottomSheetDialogFragment
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder
import com.vivo.space.forum.widget.ForumTeletextPostListVoteViewHolder
import com.vivo.space.forum.widget.ForumTeletextPostLongOnePicViewHolder
import com.vivo.space.forum.widget.ForumTeletextPostNoPicViewHolder
import com.vivo.space.forum.widget.ForumTeletextPostWideOnePicViewHolder
import com.vivo.space.forum.widget.ForumTopPostViewHolder
import com.vivo.space.forum.widget.ForumWhiteUrlSpan
import com.vivo.space.forum.widget.OperationBottomSheetDialog.PostOperation
import com.vivo.space.forum.widget.PostCornerSpan
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.SystemUtils
import com.vivo.space.lib.utils.UiUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.ToastMaker
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import device.DeviceUtils as DeviceHelper
import app.face.text.FaceUrlClickHelper
import com.vivo.space.core.widget.facetext.FaceTextManager
import app.vcard.SpaceVcardUtils
import imageloader.ImageLoader as ImageLoaderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkUtils
import app.device.NotchUtil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import org.json.JSONObject
import com.vivo.space.lib.utils.RegionUtils as OsVersionHelper
import com.vivo.space.lib.sp.SettingPreferences
import app.push.PushRecallDialogUtils
import app.dimen.ResourceUtils
import app.device.StatusBarUtils
import com.drakeet.multitype.MultiTypeAdapter
import unnamed.PersonalItem
import web.WebLauncher
import screen.ScreenUtils
import textstyle.ScalableImageSpan
import executor.MainThreadExecutor
import app.url.UrlUtils
import customservice.ui.DismissDialogListener
import webp.WebpUtils
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

object ForumExtend {

/**
 * CLASS_INIT and dappId below both take this value, 0.
 */
const val DEFAULT_INT = 0

private val urlRegex =
    Regex("(((http|https)://)|(www|bbs|shop))(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_#\\./-~-]*)?")
/**
 * Matches runs of two or more consecutive characters from the listed ranges. removeCombiningMarks
 * deletes each whole run, while a single such character is left in place.
 */
private val combiningMarkRegex = Regex("([\\u0300-\\u036F\\u1AB0-\\u1AFF\\u1DC0-\\u1DFF\\u20D0-\\u20FF\\uFE20-\\uFE2F\\u0483-\\u0486\\u05C7\\u0610-\\u061A\\u0656-\\u065F\\u0670\\u06D6-\\u06ED\\u0711\\u0730-\\u073F\\u0743-\\u074A\\u0F18-\\u0F19\\u0F35\\u0F37\\u0F72-\\u0F73\\u0F7A-\\u0F81\\u0F84\\u0e00-\\u0eff\\uFC5E-\\uFC62]{2,})")
/**
 * handleUrlClick compares a failed link against this prefix to choose which failure toast to show.
 */
private const val copilotDeepLink = "copilot://dplinkactivity"

/**
 * Returns the top inset in pixels: status bar height plus notch (ear) height plus a 36dp bar, plus
 * another 15dp when the region helper reports OS version 5 or higher. For example, at 3x density
 * with an 80 px status bar and no notch on such an OS, the result is 80 + 0 + 108 + 45 = 233.
 */
@JvmStatic fun calcTopInset(application: BaseApplication): Int {
    val statusBarHeight = SystemUtils.getStatusBarHeight(application)
    val notchHeight = NotchUtil.getEarHeight(application)
    val actionBarHeight = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp36, application)

    val notchTopMarginHeightInHigherOs =
        if (OsVersionHelper.getOsVersion() >= 5) ResourceUtils.getDimensionPixelSize(
            LibR.dimen.dp15,
            BaseApplication.getApplication()
        ) else 0
    return statusBarHeight + notchHeight + actionBarHeight + notchTopMarginHeightInHigherOs
}

/**
 * 创建图片上传的 multipart part
 */
@JvmStatic fun createImagePart(uri: File, json: String?): MultipartBody.Part? {
    // A missing file yields null instead of a part, so callers building a multipart list must skip
    // nulls.
    if (!uri.exists()) {
        return null
    }
    var fileName = uri.name
    // The media subtype is the text after the last dot, so a.jpg gives image/jpg. With no dot, the
    // whole name is used as the subtype.
    val pos = fileName.lastIndexOf(".")
    if (pos != -1) {
        fileName = fileName.substring(pos + 1, fileName.length)
    }
    val fileBody: RequestBody =
        RequestBody.create(MediaType.parse("image/$fileName"), uri)
    // The form field name falls back to images when the caller passes null.
    val pickerJson = json ?: "images"
    var name = ""
    // The file name sent is the URL-encoded name in UTF-8. If encoding throws, the part is sent
    // with an empty file name.
    try {
        name = URLEncoder.encode(uri.name, "UTF-8")
    } catch (e: Exception) {
    }

    return MultipartBody.Part.createFormData(pickerJson, name, fileBody)
}

/**
 * Builds the operations menu in a fixed order. Each permission flag set on canDtoBean adds its
 * operation: top, sink, digest, shield, comment management, audit, move, edit, delete, report. A
 * null canDtoBean adds none of them. VISIBLE follows only when the signed-in openId equals the
 * author's. SHARE is always appended last, so the list is never empty.
 */
@JvmStatic fun getPostOperations(postDetail: ForumPostDetailServerBean.DataBean): ArrayList<PostOperation> {
    return ArrayList<PostOperation>().apply {
        postDetail.canDtoBean?.takeIf { it.isCanTop }?.let { add(PostOperation.TOP) }

        postDetail.canDtoBean?.takeIf { it.isCanSink }?.let { add(PostOperation.BOTTOM) }

        postDetail.canDtoBean?.takeIf { it.isCanDigest }?.let { add(PostOperation.DIGEST) }

        postDetail.canDtoBean?.takeIf { it.isCanShield }?.let { add(PostOperation.BLOCK) }

        postDetail.canDtoBean?.takeIf { it.isCanManageComment }?.let { add(PostOperation.COMMENT) }

        postDetail.canDtoBean?.takeIf { it.isCanAudit }?.let { add(PostOperation.CHECK) }

        postDetail.canDtoBean?.takeIf { it.isCanMove }?.let { add(PostOperation.MOVE) }

        postDetail.canDtoBean?.takeIf { it.isCanEdit }?.let { add(PostOperation.EDIT) }

        postDetail.canDtoBean?.takeIf { it.isCanDelete }?.let { add(PostOperation.DEL) }

        postDetail.canDtoBean?.takeIf { it.isCanReport }?.let { add(PostOperation.REPORT) }

        // A missing author or openId is compared as an empty string.
        val openId = postDetail.author?.openId ?: ""
        if (AccountManager.getInstance().getOpenId() == openId) add(PostOperation.VISIBLE)
        add(PostOperation.SHARE)
    }
}

/**
 * Takes milliseconds. A time today shows only the clock, so 09:05 today gives 09:05. Another day
 * in the current year gives month, day and time. Any other year gives the full date without time.
 */
@JvmStatic fun formatTimeLabel(timestamp: Long): String {
    val format: String
    val date = Date(timestamp)
    if (DateUtils.isToday(timestamp)) {
        val sf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sf.format(date)
    } else {
        // Years are compared as formatted four-digit strings in the default time zone, so a
        // same-year timestamp that is not today takes the middle pattern.
        val nowYear = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        val dateYear = SimpleDateFormat("yyyy", Locale.getDefault()).format(date)

        format = if (nowYear == dateYear) {
            SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(date)
        } else {
            SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date)
        }
    }
    return format
}

/**
 * Picks a background drawable for the question status. A null or unknown status falls back to the
 * pending style. REPLIED and UNHANDLED share one drawable, and NEED_ADD and ADDED share another.
 * It then converts the label's face codes and lays the drawable as a scalable image span over the
 * start of the text.
 */
@JvmStatic fun buildQuestionStatusText(context: Context, status: Int?, statusLabel: String): SpannableStringBuilder {
    val backId = when (status) {
        ForumQuestionStatus.NEED_PENDING.status -> {
            ResourceUtils.getDrawable3(R.drawable.space_forum_activity_post_detail_relevance_post_style_need_pending)
        }

        ForumQuestionStatus.REPLIED.status -> {
            ResourceUtils.getDrawable3(R.drawable.space_forum_activity_post_detail_relevance_post_style_reply)
        }

        ForumQuestionStatus.NEED_ADD.status -> {
            ResourceUtils.getDrawable3(R.drawable.space_forum_activity_post_detail_relevance_post_style_need_add)
        }

        ForumQuestionStatus.ADDED.status -> {
            ResourceUtils.getDrawable3(R.drawable.space_forum_activity_post_detail_relevance_post_style_need_add)
        }

        ForumQuestionStatus.ASSESSING.status -> {
            ResourceUtils.getDrawable3(R.drawable.space_forum_activity_post_detail_relevance_post_style_assesing)
        }

        ForumQuestionStatus.HANDLING.status -> {
            ResourceUtils.getDrawable3(R.drawable.space_forum_activity_post_detail_relevance_post_style_handling)
        }

        ForumQuestionStatus.NEED_SURE_HANDLED.status -> {
            ResourceUtils.getDrawable3(R.drawable.space_forum_activity_post_detail_relevance_post_style_need_sure_handled)
        }

        ForumQuestionStatus.HANDLED.status -> {
            ResourceUtils.getDrawable3(R.drawable.space_forum_activity_post_detail_relevance_post_style_handled)
        }

        ForumQuestionStatus.UNHANDLED.status -> {
            ResourceUtils.getDrawable3(R.drawable.space_forum_activity_post_detail_relevance_post_style_reply)
        }

        else -> {
            ResourceUtils.getDrawable3(R.drawable.space_forum_activity_post_detail_relevance_post_style_need_pending)
        }
    }

    // The label passes through face-text conversion and face-link span building first, so emoji
    // codes are already spans when the status drawable is added.
    val charSequence = FaceUrlClickHelper().buildSpannable(context, FaceTextManager.getInstance().convertFaceText(statusLabel, false))
    // Bounds run from 1dp to 16dp vertically at the drawable's natural width, which fixes the
    // badge height regardless of text size.
    backId.setBounds(
        0,
        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp1, context),
        backId.intrinsicWidth,
        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context)
    )
    charSequence.setSpan(
        ScalableImageSpan(-100, backId),
        0,
        17,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )

    return charSequence
}

/**
 * Works like formatTimeLabel on milliseconds, but today gets the 今天 prefix before the time, and
 * other days never show the time.
 */
@JvmStatic fun formatPostTime(timestamp: Long): String {
    val date = Date(timestamp)
    return if (DateUtils.isToday(timestamp)) {
        SimpleDateFormat("今天HH:mm", Locale.getDefault()).format(date)
    } else {
        val nowYear = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        val dateYear = SimpleDateFormat("yyyy", Locale.getDefault()).format(date)
        if (nowYear == dateYear) {
            SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date)
        } else {
            SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date)
        }
    }
}

/**
 * Flattens a comment to one line by turning each line feed into a space. Carriage returns are left
 * as they are.
 */
@JvmStatic fun getCommentPlainText(comment: ForumCommentListServerBean.DataBean.ListBean): String {
    return Regex("\\n").replace(comment.getContent(), " ")
}

/**
 * Size and display name are read from the file at path, not from uri. A missing file gives length
 * 0.
 */
@JvmStatic fun createPickedMedia(uri: Uri, path: String): PickedMedia {
    val file = File(path)
    return PickedMedia(uri, file.length(), file.name, path)
}

@JvmStatic fun ensureHttpPrefix(text: String): String =
    if (!TextInputBar.isUrlRegex(text)
        && !text.startsWith("http://") && !text.startsWith("https://")
    ) {
        "https://$text"
    } else {
        text
    }

/**
 * Only source 4 maps to code 2. Every other value, including 0 and negatives, maps to 1.
 */
@JvmStatic fun getSourceTypeCode(source: Int): String = if (source == 4) "2" else "1"

/**
 * Reads the type field of the latest message JSON. A null message uses the ERROR_TYPE type. Only a
 * group-chat invite card yields the invite hint text; every other type yields an empty string.
 */
@JvmStatic fun getGroupInviteHint(latestMsg: String?): String {
    val type = if (latestMsg != null) {
        parseMessageType(latestMsg)
    } else {
        null
    }
    val messageType = SessionAppMessageType.fromType(type ?: SessionAppMessageType.ERROR_TYPE.type)
    return if (messageType.type == SessionAppMessageType.GROUP_CHAT_INVITE_CARD.type) {
        ResourceUtils.getString2(R.string.space_forum_session_group_chat_invite_text)
    } else {
        ""
    }
}

/**
 * Copies a post detail into the state the moment editor starts from. At-users are keyed by openId:
 * a null openId becomes the empty key, and a later duplicate key replaces an earlier one. The
 * zone, when present, comes over as a one-entry list already selected.
 */
@JvmStatic fun toShareMomentUiBean(postDetail: ForumPostDetailServerBean.DataBean): ShareMomentFragment.ShareMomentUIBean {
    val tid = postDetail.tid
    val summary = postDetail.detail
    val usersMap = postDetail.atUsers?.associateBy(
        { it.openId ?: "" },
        { AtUserBean(it.bbsName, it.uid) })?.toMutableMap() ?: mutableMapOf()
    // Only the first topic is carried over, already selected.
    val topical = postDetail.topics?.firstOrNull()?.let {
        mutableListOf(
            TopicBean(
                id = it.topicId.toString(),
                topicName = it.topicName ?: "",
                interactions = it.interActions.toString(),
                threads = it.threads.toString(),
                isSelect = true
            )
        )
    } ?: mutableListOf()
    val recommendZone = postDetail.forumZoneBean?.let {
        mutableListOf(
            ForumZoneDto.ForumSendPostRecommendZoneBean(
                it.name,
                it.forumId,
                isSelect = true
            )
        )
    } ?: mutableListOf()
    // hideByStatus is inverted, so a hidden post opens as not public.
    val isPublic = !postDetail.hideByStatus
    val isDownload = postDetail.allowDownloadByStatus
    val hasSecretPostRight = postDetail.canDtoBean?.isHasSecretPostRight == true
    val isCanShowAuditRight = postDetail.canDtoBean?.isCanManageComment == true
    // Only the value 1 allows comments; 0 or any other value turns them off.
    val allowComment = postDetail.allowComment == 1
    // Each image keeps its server url as both the local and the network url, with an empty file
    // id. Status 2 maps to CHECKED_FAILED, 3 to CHECKED, and anything else to PREVIEW. The
    // live-photo flag is true only for isLivePhoto 1, and hideLive is its inverse.
    val imgList = postDetail.images?.map {
        MomentImageUIBean(
            fileId = "",
            imageId = it.id ?: "",
            imageUrl = it.url ?: "",
            imageNetUrl = it.url ?: "",
            type = when (it.status) {
                2 -> ImageType.CHECKED_FAILED.typeValue
                3 -> ImageType.CHECKED.typeValue
                else -> ImageType.PREVIEW.typeValue
            },
            width = it.width,
            height = it.height,
            livePhotoFlag = it.isLivePhoto == 1,
            hideLive = it.isLivePhoto != 1,
            muteLive = it.liveMute,
            livePhotoVideoUrl = it.livePhotoVideoUrl ?: ""
        )
    }?.toMutableList() ?: mutableListOf()

    // secretPostTime is in seconds. The Long field keeps it as is, for example 1700000000, while
    // the string multiplies by 1000 for the default-locale date pattern. Zero or negative means no
    // scheduled time and gives 0 and an empty string.
    val secretPostTime = if (postDetail.secretPostTime > 0) postDetail.secretPostTime.toLong() else 0L
    val secretPostTimeString = if (postDetail.secretPostTime > 0) {
        SimpleDateFormat("yyyy-MM-dd HH:mm").format(postDetail.secretPostTime * 1000L)
    } else ""
    // Only the value 1 marks the post as containing AI content.
    val containAiContent = postDetail.mContainAiContent == 1
    val title = postDetail.title
    return ShareMomentFragment.ShareMomentUIBean(
        tid = tid,
        summary = summary,
        usersMap = usersMap,
        isPublic = isPublic,
        isDownload = isDownload,
        containAiContent = containAiContent,
        secretPostTime = secretPostTime,
        secretPostTimeString = secretPostTimeString,
        topical = topical,
        recommendZone = recommendZone,
        imgList = imgList,
        hasSecretPostRight = hasSecretPostRight,
        isCanShowAuditRight = isCanShowAuditRight,
        allowComment = allowComment,
        title = title
    )
}

/**
 * Returns optInt of the type key, which is 0 when the key is missing or not a number. -1 comes
 * back only when the text is not a JSON object.
 */
@JvmStatic fun parseMessageType(latestMsg: String): Int {
    return try {
        val jsonObj = JSONObject(latestMsg)
        val typeInt = jsonObj.let { it.optInt("type") }
        typeInt ?: -1
    } catch (e: java.lang.Exception) {
        -1
    }
}

/**
 * Uses the same mapping as toShareMomentUiBean for text, at-users, topic, zone and permission
 * flags. The media comes from the first video entry only. A post without videos gets an empty id,
 * path and cover, and sizes of 0.
 */
@JvmStatic fun toShareVideoUiBean(postDetail: ForumPostDetailServerBean.DataBean): ShareVideoFragment.ShareVideoUIBean {
    val tid = postDetail.tid
    val summary = postDetail.detail
    val usersMap = postDetail.atUsers?.associateBy(
        { it.openId ?: "" },
        { AtUserBean(it.bbsName, it.uid) })?.toMutableMap() ?: mutableMapOf()
    val topical = postDetail.topics?.firstOrNull()?.let {
        mutableListOf(
            TopicBean(
                id = it.topicId.toString(),
                topicName = it.topicName ?: "",
                interactions = it.interActions.toString(),
                threads = it.threads.toString(),
                isSelect = true
            )
        )
    } ?: mutableListOf()
    val recommendZone = postDetail.forumZoneBean?.let {
        mutableListOf(
            ForumZoneDto.ForumSendPostRecommendZoneBean(
                it.name,
                it.forumId,
                isSelect = true
            )
        )
    } ?: mutableListOf()
    val isPublic = !postDetail.hideByStatus
    val isDownload = postDetail.allowDownloadByStatus
    val hasSecretPostRight = postDetail.canDtoBean?.isHasSecretPostRight == true
    val isCanShowAuditRight = postDetail.canDtoBean?.isCanManageComment == true
    val allowComment = postDetail.allowComment == 1
    val videoId = postDetail.videoDtos?.firstOrNull()?.id ?: ""
    // The path prefers the h264 url and falls back to the m3u8 url. toShareMomentEditBean prefers
    // them the other way round.
    val videoPath = postDetail.videoDtos?.firstOrNull()?.h264Url
        ?: postDetail.videoDtos?.firstOrNull()?.m3u8Url
        ?: ""
    // The cover Uri is parsed even when there is no cover, which gives an empty Uri rather than
    // null.
    val coverUrl = Uri.parse(postDetail.videoDtos?.firstOrNull()?.coverUrl ?: "")
    val coverBean = PostEditCoverBean(
        coverUrl,
        postDetail.videoDtos?.firstOrNull()?.coverId ?: "",
        postDetail.videoDtos?.firstOrNull()?.coverUrl ?: "",
        postDetail.videoDtos?.firstOrNull()?.width ?: 0,
        postDetail.videoDtos?.firstOrNull()?.height ?: 0,
    )

    val videoWidth = postDetail.videoDtos?.firstOrNull()?.width ?: 0
    val videoHeight = postDetail.videoDtos?.firstOrNull()?.height ?: 0

    // The antispam status of the first video uses the image mapping: 2 failed, 3 passed, anything
    // else (including null or no video) preview.
    val videoStatus = when (postDetail.videoDtos?.firstOrNull()?.antispamStatusX) {
        2 -> ImageType.CHECKED_FAILED.typeValue
        3 -> ImageType.CHECKED.typeValue
        else -> ImageType.PREVIEW.typeValue
    }
    val secretPostTime = if (postDetail.secretPostTime > 0) postDetail.secretPostTime.toLong() else 0L
    val secretPostTimeString = if (postDetail.secretPostTime > 0) {
        SimpleDateFormat("yyyy-MM-dd HH:mm").format(postDetail.secretPostTime * 1000L)
    } else {
        ""
    }
    val containAiContent = postDetail.mContainAiContent == 1
    val title = postDetail.title
    return ShareVideoFragment.ShareVideoUIBean(
        tid = tid,
        summary = summary,
        usersMap = usersMap,
        isPublic = isPublic,
        isDownload = isDownload,
        containAiContent = containAiContent,
        secretPostTime = secretPostTime,
        secretPostTimeString = secretPostTimeString,
        topical = topical,
        recommendZone = recommendZone,
        videoWidth = videoWidth,
        videoHeight = videoHeight,
        videoId = videoId,
        videoPath = videoPath,
        videoCover = coverBean,
        videoStatus = videoStatus,
        hasSecretPostRight = hasSecretPostRight,
        isCanShowAuditRight = isCanShowAuditRight,
        allowComment = allowComment,
        title = title
    )
}

/**
 * Returns one factory per post layout. Each base factory pairs a holder class with the item data
 * class it binds, and all of them share the given CountProvider. The top-post holder info and the
 * comment creator are added without the listener.
 */
@JvmStatic fun createPostViewHolderList(listener: CountProvider?): ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> {

    val voteViewCreator = ForumPostListBaseViewHolder.ViewHolderFactory(
        ForumTeletextPostListVoteViewHolder::class.java,
        ForumTeletextPostListVoteViewHolder.VoteItem::class.java,
        listener
    )

    val longOnePicViewCreator = ForumPostListBaseViewHolder.ViewHolderFactory(
        ForumTeletextPostLongOnePicViewHolder::class.java,
        ForumTeletextPostLongOnePicViewHolder.LongOnePicPostItem::class.java,
        listener
    )

    val wideOnePicVhCreator = ForumPostListBaseViewHolder.ViewHolderFactory(
        ForumTeletextPostWideOnePicViewHolder::class.java,
        ForumTeletextPostWideOnePicViewHolder.WideOnePicPostItem::class.java,
        listener
    )

    val noPicViewHolderCreator = ForumPostListBaseViewHolder.ViewHolderFactory(
        ForumTeletextPostNoPicViewHolder::class.java,
        ForumTeletextPostNoPicViewHolder.NoPicPostItem::class.java,
        listener
    )

    val noPicPostCreator = ForumPostListBaseViewHolder.ViewHolderFactory(
        ForumPostListNoPicViewHolder::class.java,
        ForumPostListNoPicViewHolder.NoPicPostData::class.java,
        listener
    )

    val severalPicPostCreator = ForumPostListBaseViewHolder.ViewHolderFactory(
        ForumPostListSeveralPicViewHolder::class.java,
        ForumPostListSeveralPicViewHolder.SeveralPicPostData::class.java,
        listener
    )

    val longPicPostCreator = ForumPostListBaseViewHolder.ViewHolderFactory(
        ForumPostListLongPicViewHolder::class.java,
        ForumPostListLongPicViewHolder.LongPicPostData::class.java,
        listener
    )

    val widePicPostCreator = ForumPostListBaseViewHolder.ViewHolderFactory(
        ForumPostListWidePicViewHolder::class.java,
        ForumPostListWidePicViewHolder.WidePicPostItem::class.java,
        listener
    )

    val longVideoPostCreator = ForumPostListBaseViewHolder.ViewHolderFactory(
        ForumPostListLongVideoViewHolder::class.java,
        ForumPostListLongVideoViewHolder.LongVideoPostData::class.java,
        listener
    )

    val wideVideoPostCreator = ForumPostListBaseViewHolder.ViewHolderFactory(
        ForumPostListWideVideoViewHolder::class.java,
        ForumPostListWideVideoViewHolder.WideVideoPostItem::class.java,
        listener
    )

    val commentCreator = ForumSuggestAndQuestionViewHolder.CommentViewHolderCreator()

    return arrayListOf<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>(
        voteViewCreator,
        longOnePicViewCreator,
        wideOnePicVhCreator,
        noPicViewHolderCreator,
        noPicPostCreator,
        severalPicPostCreator,
        longPicPostCreator,
        widePicPostCreator,
        longVideoPostCreator,
        wideVideoPostCreator,
        ForumTopPostViewHolder.holderInfo,
        commentCreator
    )
}

/**
 * Takes seconds and multiplies by 1000. The same year as now gives month-day, otherwise
 * year-month-day. Date.year counts from 1900, but only the difference is used, so that offset
 * cancels out.
 */
@JvmStatic fun formatMonthDay(timestamp: Long): String {
    val format: String
    val timestamp = timestamp * 1000
    val date = Date(System.currentTimeMillis())
    val date1 = Date(timestamp)
    format = if (date.year - date1.year == 0) {
        SimpleDateFormat("MM-dd", Locale.getDefault()).format(timestamp)
    } else {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(timestamp)
    }
    return format
}

/**
 * Returns jumpUrl unless it is null or empty. Otherwise it returns the linkTypeDto url, or an
 * empty string when there is neither.
 */
@JvmStatic fun getMindCardLink(mindCardDtoBean: ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean): String {
    return if (mindCardDtoBean.getJumpUrl().isNullOrEmpty()) {
        mindCardDtoBean.getLinkTypeDto()?.linkUrl.orEmpty()
    } else {
        mindCardDtoBean.getJumpUrl().orEmpty()
    }
}

/**
 * Wraps each urlRegex match in a ForumRichTextURLSpan, changing the builder in place.
 * match.range.last is inclusive, so adding 1 gives setSpan's exclusive end: a match over 4..20 is
 * spanned from 4 until 21. With INCLUSIVE_EXCLUSIVE, text inserted at the start of a link joins
 * the span, and text inserted at its end does not.
 */
@JvmStatic fun linkifyUrls(text: SpannableStringBuilder) {
    val urlMatch = urlRegex.findAll(text)
    for (match in urlMatch) {
        text.setSpan(
            ForumRichTextURLSpan(match.value),
            match.range.first,
            match.range.last + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Handles a tapped link in three ways. Text that TextInputBar.isUrlRegex accepts is started as an
 * implicit intent on its Uri, and the function returns. Otherwise, a link that is not on the white
 * list, with showHint set, asks for confirmation in a dialog before opening. All other links go
 * straight to WebLauncher.
 */
@JvmStatic fun handleUrlClick(context: Context, url: String, showHint: Boolean) {
    if (TextInputBar.isUrlRegex(url)) {
        try {
            val intent = Intent()
            // On pads and foldables, the updater's closed-beta link adds CLEAR_TOP, so an instance
            // of the target already in the task has the activities above it closed.
            if ((DeviceHelper.isPad() || DeviceHelper.isFoldable()) && url.startsWith("updater://trialversion.closed.beta")) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            intent.data = Uri.parse(url)
            // startActivity throws when nothing handles the Uri. The catch turns that into a toast
            // and a verbose log, with separate toast text for the copilot scheme.
            context.startActivity(intent)
        } catch (e: Exception) {
            if (url.startsWith(copilotDeepLink)) {
                showToast(null, ResourceUtils.getString2(R.string.space_forum_go_to_copilot_failed))
            } else {
                showToast(null, ResourceUtils.getString2(R.string.space_forum_go_to_failed))
            }
            handleVideoRoute("urlCheck startActivity ${e.message}", "ForumExtend")
        }
        return
    }

    if (!isHttpUrl(url)) {
        showToast(null, ResourceUtils.getString2(R.string.space_forum_go_to_failed))
    }
    if (!UrlUtils.isWhiteUrl(url) && showHint) {
        val urlAddHttps = if (url.contains("http://") || url.contains("https://")) {
            url
        } else {
            "https://$url"
        }
        val builder = SpaceVDialogBuilder(context)
        builder.setTitle(LibR.string.space_lib_common_tips)
        builder.setMessage(String.format(ResourceUtils.getString2(R.string.space_forum_url_check_hint), urlAddHttps))
        builder.setPositiveButton(
            R.string.space_forum_confirm_to,
            OpenH5ClickListener(context, urlAddHttps)
        )
        builder.setNegativeButton(R.string.space_forum_exit, DismissDialogListener())
        val dialog = builder.create()
        // create() may return null, so show() runs only on a built dialog. Tapping outside the
        // dialog dismisses it.
        dialog?.run {
            setCanceledOnTouchOutside(true)
            show()
        }
    } else {
        // The remote flag space_cc_forum_h5_route_context, true by default, decides whether the
        // page opens from the caller's context or from the application context.
        WebLauncher.openUrl(
            if (CachePreferences.getInstance().getBoolean("space_cc_forum_h5_route_context", true)) context else BaseApplication.getApplication(),
            url
        )
    }
}

/**
 * Same scan as linkifyUrls, but each match gets a ForumWhiteUrlSpan.
 */
@JvmStatic fun linkifyWhiteUrls(text: SpannableStringBuilder) {
    val urlMatch = urlRegex.findAll(text)
    for (match in urlMatch) {
        text.setSpan(
            ForumWhiteUrlSpan(match.value),
            match.range.first,
            match.range.last + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

@JvmStatic fun openImagePreview(
    view: ForumImagesBean?,
    context: Context,
    model: PostViewState?,
    transView: View?,
) {
    // Nothing opens for a missing image, missing post or author, or a post in preview mode
    // (position code 12, the code the list holders also leave unopened).
    if (view == null || model == null || model.getPost().author == null || model.getPosition() == 12) {
        return
    }
    // Only share-moment posts open the preview; every other thread type returns here.
    if (model.getPost().threadType != PostThreadType.SHARE_MOMENT.typeValue) {
        return
    }
    val intent = Intent(context, ForumImagePreViewActivity::class.java)
    val originList = model.getPost().imageOnes
    val bigImageObjList = ArrayList<BigImageObject>()

    // Each image becomes one BigImageObject. An entry with no live video url, url or webp url is
    // skipped, so positions in bigImageObjList can be lower than in imageOnes.
    originList?.forEach {
        var bigImageObject: BigImageObject? = null
        if (it?.livePhotoVideoUrl.isNullOrEmpty()
            && it?.url.isNullOrEmpty()
            && it?.webp.isNullOrEmpty()
        ) {
            return@forEach
        }

        // The key that ties a list entry to the tapped image is resId when set, else id, else
        // empty.
        val bigImageKey = if (!TextUtils.isEmpty(it?.resId)) it?.resId else it?.id ?: ""

        val imageObject = BigImageObject.ofIdAndUrl(
            bigImageKey,
            it?.url
        )

        // An entry counts as a live photo when it has a video url and isLivePhoto is not 0. A null
        // flag also counts, because null != 0 is true. Live photos carry their key, size and mute
        // state into the preview.
        if (!it?.livePhotoVideoUrl.isNullOrEmpty() && it?.isLivePhoto != 0) {

            if (it?.livePhotoVideoUrl.isNullOrEmpty() && it?.url.isNullOrEmpty()) {
                return@forEach
            }

            bigImageObject = BigImageObject.ofImageAndLivePhoto(it?.url, it?.livePhotoVideoUrl).apply {
                setImageId(bigImageKey)
                setImageWidth(it?.width ?: 0)
                setImageHeight(it?.height ?: 0)
                setLivePhotoStatusBean(
                    LivePhotoStatusBean(bigImageKey ?: "", true, it?.liveMute ?: 0, it?.height ?: 0, it?.width ?: 0)
                )
            }
        } else {

            // A plain image needs a url or a webp url. When webp is present it is attached, so the
            // preview can show the animated form.
            if (it?.url.isNullOrEmpty() && it?.webp.isNullOrEmpty()) {
                return@forEach
            }

            if (!it?.webp.isNullOrEmpty()) {
                imageObject.setWebpUrl(it?.webp)
            }
            bigImageObject = imageObject
        }

        bigImageObject?.let {
            bigImageObjList.add(it)
        }
    }

    // The tapped image's key is chosen by the same resId-then-id rule, so it can be matched
    // against the list.
    val transKey = if (!TextUtils.isEmpty(view.resId ?: "")) {
        view.resId ?: ""
    } else {
        view.id ?: ""
    }

    // selectIndex stays 0 when the tapped image has no key. A key that matches no entry gives -1
    // from indexOfFirst.
    var selectIndex = 0
    if (transKey.isNotEmpty()) {
        selectIndex = bigImageObjList.indexOfFirst { it.getImageId() == transKey }
    }

    intent.putExtra("KEY_CLICK_IMAGE_INDEX", selectIndex)
    intent.putExtra("KEY_LIVE_PHOTO_AUTO_PLAY_FLAG", true)
    intent.putExtra("KEY_LIVE_PHOTO_SILENT_MODE", true)
    // The flag is true when the author is the signed-in user, or when allowDownload is 1.
    intent.putExtra(
        "NO_SHOW_SAVE_IMAGE",
        (!TextUtils.isEmpty(model.getPost().author?.openId ?: "") && ForumUserUtils.isCurrentUser(
            model.getPost().author?.openId.orEmpty()
        ))
                || model.getPost().allowDownload == 1
    )
    intent.putExtra("useScaleActivityAnim", true)
    intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", bigImageObjList)
    // The shared-element transition runs only from an Activity with a source view, and not when
    // the device is both in multi-window and unfolded. Otherwise the preview starts without it.
    if (context is Activity && transView != null && (!DeviceHelper.isInMultiWindow(context) || !DeviceHelper.isFoldUnfolded())) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            context,
            transView,
            "image_cover_transition"
        ).toBundle()
        context.startActivity(intent, options)
    } else {
        context.startActivity(intent)
    }

    // Only when the preview was actually started: the preview page reads this post for its
    // bottom bar, author and its page report (from_tid).
    CurrentPostInfo.setCurrentPost(model.getPost())
}

/**
 * Builds the edit wrapper for the given store id from the post detail: type and text, first topic,
 * zone with its forum type, the first video's fields, at-users, feedback and images. Topic and
 * video fields are set only when the first entry exists and is non-null. Images are set only when
 * the list is not empty.
 */
@JvmStatic fun toShareMomentEditBean(
    postDetail: ForumPostDetailServerBean.DataBean,
    storeId: String,
): ShareMomentEditWrapperBean {
    return ShareMomentEditWrapperBean(storeId).apply {
        setPostType(postDetail.threadType)
        setMainContent(postDetail.detail)
        if (!postDetail.topics.isNullOrEmpty() && postDetail.topics[0] != null) {
            setTopicId(postDetail.topics[0].topicId.toString())
            setTopicName(postDetail.topics[0].topicName)
        }
        postDetail.forumZoneBean?.let {
            setZoneId(it.forumId)
            setZoneName(it.name)
            setInnerBoard(it.forumType)
        }

        if (!postDetail.videoDtos.isNullOrEmpty() && postDetail.videoDtos[0] != null) {
            setEditVideoId(postDetail.videoDtos[0].id)
            setAntispamStatus(postDetail.videoDtos[0].antispamStatusX)
            // 处理 isContainsVideo 字段
            setContainsVideo(
                postDetail.isContainsVideo
            )
            // The path prefers the m3u8 url and falls back to the h264 url when m3u8 is null or
            // empty.
            if (postDetail.videoDtos[0].m3u8Url.isNullOrEmpty()) {
                setVideoPath(postDetail.videoDtos[0].h264Url)
            } else {
                setVideoPath(postDetail.videoDtos[0].m3u8Url)
            }

            setVideoWidth(postDetail.videoDtos[0].width)

            setVideoHeight(postDetail.videoDtos[0].height)

            setVideoCoverUrl(postDetail.videoDtos[0].coverUrl)

            setVideoSize(postDetail.videoDtos[0].size)

        }
        // 处理 atUsers
        setAtUsersBeans(postDetail.atUsers)
        // 处理 feedback 字段
        setFeedBackBean(postDetail.feedBackBean)

        if (!postDetail.images.isNullOrEmpty()) {
            // Each image keeps status, width, height, url and id, in the order the pic bean's
            // constructor takes them.
            setImags(postDetail.images?.map { dataBean ->
                ShareMomentEditWrapperBean.ShareMomentPicBean(
                    dataBean.status,
                    dataBean.width,
                    dataBean.height,
                    dataBean.url,
                    dataBean.id,
                )
            } as ArrayList<ShareMomentEditWrapperBean.ShareMomentPicBean>?)
        }
    }
}

/**
 * True when the first video entry has an m3u8 url, or, when that is empty, a non-empty h264 url. A
 * null post, no videos or a null first entry give false.
 */
@JvmStatic fun hasVideoUrl(
    postData: ForumPostListBean?,
): Boolean {
    val videoUrl = if (postData != null && !postData.videoDtos.isNullOrEmpty()
        && postData.videoDtos?.get(0) != null
    ) {
        if (TextUtils.isEmpty(postData.videoDtos?.get(0)?.m3u8Url)) postData.videoDtos?.get(0)?.h264Url
        else postData.videoDtos?.get(0)?.m3u8Url ?: ""
    } else {
        ""
    }
    return videoUrl?.isNotEmpty() == true
}

/**
 * Recomputes the full operation list and reports whether it holds top, sink, digest, shield, audit
 * or move. Comment management, edit, delete, report, visible and share do not count. So a reader
 * whose list is only SHARE gets false, even though the list is not empty.
 */
@JvmStatic fun hasModerationOperation(postDetail: ForumPostDetailServerBean.DataBean): Boolean {
    val operations = getPostOperations(postDetail)
    if (operations.isNotEmpty()) {
        operations.forEach {
            if (it === PostOperation.TOP || it === PostOperation.BOTTOM || it === PostOperation.DIGEST || it === PostOperation.BLOCK || it === PostOperation.CHECK || it === PostOperation.MOVE) {
                return true
            }
        }
    }
    return false
}

@JvmStatic fun isHttpUrl(url: String): Boolean {
    return url.startsWith("http://") || url.startsWith("https://")
}

/**
 * Question moments are told apart from ordinary share moments only by threadType.
 */
@JvmStatic fun isQuestionPost(postDetail: ForumPostDetailServerBean.DataBean): Boolean {
    return postDetail.threadType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue
}

/**
 * True only on a phone (not a pad) whose screen height is at most 2160 px and whose density is at
 * most 480 dpi. A 2400 px tall screen gives false. Missing display metrics count as 0 dpi.
 */
@JvmStatic fun isLowDensityScreen(context: Context): Boolean {
    val isPad = DeviceHelper.isPad()
    val pt = ScreenUtils.getScreenHeight(context)
    val resources = context.resources
    val dpi = resources?.displayMetrics?.densityDpi ?: 0
    return !isPad && pt <= 2160 && dpi <= 480
}

/**
 * linkType 1 starts an implicit intent for a url that isUrlRegex accepts, logging when nothing
 * handles it, and does nothing for other urls. Type 2 opens the url as a web page. Any other type
 * does nothing.
 */
@JvmStatic fun handleLinkDto(linkDto: LinkTypeDto, context: Context) {
    when (linkDto.linkType) {
        1 -> {
            if (TextInputBar.isUrlRegex(linkDto.linkUrl)) {
                try {
                    val intent = Intent()
                    intent.data = Uri.parse(linkDto.linkUrl)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    handleVideoRoute("urlCheck startActivity ${e.message}", "ForumExtend")
                }
            }
        }

        2 -> {
            // h5
            WebLauncher.openUrl(context, linkDto.linkUrl)
        }
    }
}

/**
 * 设置是否使用WEBP解码
 * API 28及以上版本强制开启，低版本根据后台配置决定
 *
 * @return Boolean true: 使用WEBP解码  false: 不使用WEBP解码
 */
@JvmStatic fun isWebpDecoderEnabled(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ||
            CachePreferences.getInstance().getBoolean("space_cc_awebp_decoder_flag", true)
}

/**
 * Identity 1 shows the small official icon and 2 the gold star. Null or any other value hides the
 * view, so a reused view never keeps an old badge.
 */
@JvmStatic fun setOfficialIcon(view: AppCompatImageView, identity: Int?) {
    when (identity) {
        1 -> {
            view.visibility = View.VISIBLE
            view.setImageResource(R.drawable.space_forum_official_icon_small)
        }

        2 -> {
            view.visibility = View.VISIBLE
            view.setImageResource(R.drawable.space_forum_gold_start)
        }

        else -> {
            view.visibility = View.GONE
        }
    }
}

/**
 * Same identity rule as setOfficialIcon, but sets the large official icon on the inner content
 * image of the outlined view.
 */
@JvmStatic fun setUserBadge(view: OutlineRadiusImageView, identity: Int?) {
    when (identity) {
        1 -> {
            view.visibility = View.VISIBLE
            view.getContentImageView().setImageResource(R.drawable.space_forum_official_icon_large)
        }

        2 -> {
            view.visibility = View.VISIBLE
            view.getContentImageView().setImageResource(R.drawable.space_forum_gold_start)
        }

        else -> {
            view.visibility = View.GONE
        }
    }
}

@Deprecated(
    message = "此方法已弃用，原因是 url 没有和 screenType 关联，请使用带 ScreenType 逻辑的新版本",
    replaceWith = ReplaceWith("loadForumStaticImage(context, imageView, showAvatar, isCircle)", "com.vivo.space.forum.utils.loadForumStaticImage")
)
/**
 * Hands the url to the image loader with no size or shape option.
 */
@JvmStatic fun loadStaticImage(
    url: String,
    context: Context,
    imageView: ImageView,
    isCircle: Boolean,
) {
    ImageLoaderManager.getInstance().loadStaticImage(context, imageView, url)
}

/**
 * Every logging alias below ends here. level picks the LogUtils method by its one-letter name.
 * null or any other string logs nothing, so a wrong level drops the message.
 */
@JvmStatic fun handleRouteType(message: String, tag: String, level: String?) {
    when (level) {
        "d" -> LogUtils.d(tag, message)
        "e" -> LogUtils.e(tag, message)
        "i" -> LogUtils.i(tag, message)
        "v" -> LogUtils.v(tag, message)
        "w" -> LogUtils.w(tag, message)
    }
}

/**
 * Despite its name, this is the verbose log used across this object for failures and
 * visible-position traces.
 */
@JvmStatic fun handleVideoRoute(message: String, tag: String) {
    handleRouteType(message, tag, "v")
}

/**
 * DigestUtils.md5 hashes the UTF-8 bytes of text, and encodeHex turns the 16-byte digest into 32
 * lowercase hex characters.
 */
@JvmStatic fun md5(text: String): String {
    return String(Hex.encodeHex(DigestUtils.md5(text)))
}

/**
 * Reads the EXIF orientation tag. The result is -1 both when the tag is absent and when the file
 * cannot be opened or parsed.
 */
@JvmStatic fun getExifOrientation(path: String): Int {
    return runCatching { ExifInterface(path).getAttributeInt("Orientation", -1) }.getOrNull() ?: -1
}

/**
 * Reads an asset as UTF-8 line by line and joins the lines without separators, so the result has
 * no line breaks. Any failure is logged at error level and gives an empty string.
 */
@JvmStatic fun readAssetJsonFileStr(context: Context, fileName: String): String {
    return try {
        val assets = context.assets
        val reader = InputStreamReader(assets.open(fileName), "UTF-8")
        val bufferedReader = BufferedReader(reader)
        val builder = StringBuilder()
        while (true) {
            val line = bufferedReader.readLine() ?: break
            builder.append(line)
        }
        bufferedReader.close()
        reader.close()
        builder.toString()
    } catch (e: Exception) {
        handleRouteType("readAssetJsonFileStr err = ${e.message}", "ForumExtend", "e")
        ""
    }
}

/**
 * 将 foreground 居中绘制到 background 上，并回收 background
 */
@JvmStatic fun mergeBitmaps(background: Bitmap, foreground: Bitmap): Bitmap {
    // The result takes the larger of each dimension. A 100x80 background and a 60x120 foreground
    // give 100x120, with the foreground at (20, 0) and the background at the top-left corner.
    val width = background.width.coerceAtLeast(foreground.width)
    val height = background.height.coerceAtLeast(foreground.height)
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawBitmap(background, 0f, 0f, null)
    canvas.drawBitmap(
        foreground,
        ((width - foreground.width) / 2).toFloat(),
        ((height - foreground.height) / 2).toFloat(),
        null
    )
    // The canvas is detached before background is recycled. After this call the caller must not
    // use background, while foreground stays usable.
    canvas.setBitmap(null)
    background.recycle()
    return result
}

/**
 * Reads a JSON file from the app's files directory on the IO dispatcher and parses it with Gson
 * into type. A missing file, a read error or a parse error gives null. Gson does not check that
 * type matches T, so the caller must pass a matching type.
 */
suspend fun <T> readBeanFromFile(application: BaseApplication, fileName: String, type: Type): T? {
    return withContext(Dispatchers.IO) {
        try {
            val file = File(application.filesDir, fileName)
            if (file.exists()) Gson().fromJson<T>(file.readText(), type) else null
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * Appends is_h5_post=true. For a url with no question mark, the first & becomes ?, so a bare path
 * gets ?is_h5_post=true and a url with a query gets &is_h5_post=true. Null gives an empty string.
 */
@JvmStatic fun appendH5PostParam(url: String?): String {
    if (url != null) {
        val result = "$url&is_h5_post=true"
        return if (!result.contains("?")) result.replaceFirst("&", "?") else result
    }
    return ""
}

/**
 * Same as readBeanFromFile, but the type must describe a list whose element type matches T.
 */
suspend fun <T> readListFromFile(context: Context, fileName: String, type: Type): List<T>? {
    return withContext(Dispatchers.IO) {
        try {
            val file = File(context.filesDir, fileName)
            if (file.exists()) Gson().fromJson<List<T>>(file.readText(), type) else null
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * 校验索引是否合法，避免越界异常
 *
 * @param index 要校验的索引值
 * @return 索引是否都合法
 */
@JvmStatic fun isValidIndex(index: Int, list: List<*>?): Boolean {
    // The valid range is 0 to size - 1; a missing list has none.
    return list != null && index >= 0 && index < list.size
}

/**
 * 设置 ViewPager2 的手势敏感度
 *
 * @param multiplier 敏感度的倍数，通常与 touchSlop 相乘来调整敏感度
 */
@JvmStatic fun setPagerTouchSlop(viewPager2: ViewPager2, multiplier: Int) {
    // Reaches ViewPager2's private RecyclerView and multiplies its private touch slop in place, so
    // a larger multiplier needs a longer drag before a page swipe starts. The current field value
    // is the base, so calling twice with 2 turns a slop of 8 into 32. Reflection failures are
    // rethrown to the caller.
    try {
        // 获取 ViewPager2 的 mRecyclerView 字段
        val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView: RecyclerView = recyclerViewField.get(viewPager2) as RecyclerView

        // 获取 RecyclerView 的 mTouchSlop 字段
        val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop: Int = touchSlopField.get(recyclerView) as Int

        // 设置新的 touchSlop 值
        touchSlopField.set(recyclerView, touchSlop * multiplier)
    } catch (e: Throwable) {
        throw e // 抛出异常
    }
}

/**
 * 校验插入索引是否合法，避免越界异常
 *
 * @param index      要校验的索引值
 * @return 索引是否都合法
 */
@JvmStatic fun isValidInsertIndex(dataSource: ArrayList<*>, index: Int): Boolean {
    // 1. 索引不能小于0
    if (index < 0) return false
    // 2. 索引不能大于集合大小（可以等于集合大小，等同于添加到末尾）
    return index <= dataSource.size
}

/**
 * Dispatches a zone banner tap by jumpType. Post and pick detail open natively only for a
 * NATIVE_TYPE link with jumpParams present; otherwise their link url goes to WebLauncher from the
 * application context. Special detail starts the secondary activity. Topic detail needs a forum id
 * and parses jumpParams as a Long. H5 opens the link url. Deep link starts an implicit intent and
 * logs failures. Unknown types do nothing.
 */
@JvmStatic fun handleZoneBannerJump(
    jumpType: Int,
    context: Context,
    jumpParams: String?,
    linkTypeDto: LinkTypeDto?,
    forumDetailViewModelFid: Int?
) {
    // Every jump from a zone banner reports the other page source.
    val curSource = DetailPageSource.PAGE_SOURCE_OTHER.value

    when (jumpType) {
        ForumZoneBannerJumpType.POST_DETAIL_TYPE.typeValue -> {
            // 帖子详情页
            if (linkTypeDto?.linkType == ForumPostLinkType.NATIVE_TYPE.typeValue) {
                jumpParams?.let {
                    // 原生跳帖子详情
                    ForumRouterHelper.openPostDetail(curSource, it)
                }
            } else {
                WebLauncher.openUrl(
                    BaseApplication.getApplication(),
                    linkTypeDto?.linkUrl
                )
            }
        }

        ForumZoneBannerJumpType.PICK_DETAIL_TYPE.typeValue -> {
            if (linkTypeDto?.linkType == ForumPostLinkType.NATIVE_TYPE.typeValue) {
                jumpParams?.let {
                    ForumRouterHelper.openShowPost(context, it)
                }
            } else {
                WebLauncher.openUrl(
                    BaseApplication.getApplication(),
                    linkTypeDto?.linkUrl
                )
            }
        }

        // jumpParams goes in as the id extra as it is, even when null.
        ForumZoneBannerJumpType.SPECIAL_DETAIL_TYPE.typeValue -> {
            val intent = Intent(context, ForumSecondaryDetailActivity::class.java).apply {
                putExtra("id", jumpParams)
            }
            context.startActivity(intent)
        }

        ForumZoneBannerJumpType.TOPIC_DETAIL_TYPE.typeValue -> {
            // With a null forum id nothing opens. A null jumpParams passes a null topic id
            // through.
            forumDetailViewModelFid?.let {
                ForumRouterHelper.openTopicDetail(it, jumpParams?.toLong(), context)
            }
        }

        ForumZoneBannerJumpType.H5_TYPE.typeValue -> {
            // h5页面
            WebLauncher.openUrl(
                BaseApplication.getApplication(),
                linkTypeDto?.linkUrl
            )
        }
        ForumZoneBannerJumpType.DEEPLINK_TYPE.typeValue -> {
            // h5 跳到本地自定义deep link
            try {
                val intent = Intent()
                intent.data = Uri.parse(linkTypeDto?.linkUrl)
                context.startActivity(intent)
            } catch (e: java.lang.Exception) {
                handleVideoRoute("zone detail urlCheck startActivity ${e.message}", "ForumExtend")
            }
        }
    }
}

/**
 * Gives each tab view a listener that consumes long presses and turns off haptic feedback, so a
 * long press on a tab does nothing and gives no vibration.
 */
@JvmStatic fun disableTabLongClick(layout: VTabLayout) {
    for (i in 0..layout.tabCount) {
        layout.getTabAt(i)?.let { tab ->
            tab.view?.run {
                setOnLongClickListener(ConsumeLongClickListener())
                isHapticFeedbackEnabled = false
            }
        }
    }
}

/**
 * Runs block and turns any exception into null after logging, with its own message for a full
 * disk. Callers cannot tell a null result from block apart from a failure.
 */
suspend fun <T> safeDbCall(block: suspend () -> T?): T? {
    return try {
        block()
    } catch (e: SQLiteFullException) {
        LogUtils.e("ForumExtend", "db operation failed, disk full", e)
        null
    } catch (e: Exception) {
        LogUtils.e("ForumExtend", "db operation failed", e)
        null
    }
}

/**
 * Returns 1 on Wi-Fi, 2 on mobile data for a non-vcard user, 3 for a vcard user using its free
 * data, and 4 for a vcard user without it. Mobile is checked first, so when both report true the
 * result is a mobile code. Without either, it calls NetworkUtils.checkNetwork and returns -1.
 */
@JvmStatic fun getNetworkType(context: Context): Int {
    return if (NetworkUtils.isMobileNetwork(context)) {
        if (SpaceVcardUtils.getInstance().isVcardUser()) {
            if (SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                3
            } else {
                4
            }
        } else {
            2
        }
    } else if (NetworkUtils.isWifiNetwork(context)) {
        1
    } else {
        NetworkUtils.checkNetwork(context)
        -1
    }
}

@JvmStatic fun scaleBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
    // The scale is the smaller ratio, so the result fits both limits and keeps the aspect ratio. A
    // 1000x500 bitmap in 500x500 gives min(0.5, 1.0), so 500x250. A 100x50 bitmap is scaled up by
    // 5 to 500x250.
    val scale = Math.min(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
    return Bitmap.createScaledBitmap(
        bitmap,
        (bitmap.width * scale).toInt(),
        (bitmap.height * scale).toInt(),
        true
    )
}

/**
 * 将触摸点落在的 ClickableSpan 触发点击
 */
@JvmStatic fun dispatchSpanClick(view: TextView, spannable: Spannable, event: MotionEvent) {
    // Touch coordinates are moved into the text layout's space by removing the total left and top
    // padding and adding the scroll offset. The layout then maps y to a line and x to a character
    // offset.
    val x = event.x.toInt() - view.totalPaddingLeft + view.scrollX
    val y = event.y.toInt() - view.totalPaddingTop + view.scrollY
    val layout = view.layout
    val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
    // Only the first span at that offset is clicked, and nothing happens off a span. view.layout
    // must exist, so the view must already have been laid out.
    val spans = spannable.getSpans(offset, offset, ClickableSpan::class.java)
    if (spans.isNotEmpty()) {
        spans[0].onClick(view)
    }
}

/**
 * The smooth scroll runs on the view's message queue after delay ms (200 by default) instead of at
 * once.
 */
@JvmStatic fun scrollToPositionDelayed(view: RecyclerView, position: Int, delay: Long = 200L) {
    view.postDelayed({ view.smoothScrollToPosition(position) }, delay)
}

/**
 * 禁用所有change动画
 */
@JvmStatic fun disableChangeAnimations(recyclerView: RecyclerView) {
    // With change animations off, notifyItemChanged rebinds the same holder in place instead of
    // cross-fading between two holders. Animators that are not SimpleItemAnimator are left alone.
    val animator = recyclerView.itemAnimator
    if (animator is SimpleItemAnimator) {
        (animator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}

@JvmStatic fun setAlphaRecursive(view: ViewGroup, alpha: Float) {
    // mutate gives this view its own drawable state, so other views sharing the drawable keep
    // their alpha. An alpha of 0.5 gives 127.
    view.background?.mutate()?.alpha = (alpha * 255).toInt() // 设置背景透明度

    // ViewGroups never get view alpha themselves; only their background is faded, while leaf views
    // get view alpha. So nested groups do not multiply the fade.
    for (i in 0 until view.childCount) {
        val child = view.getChildAt(i)
        if (child is ViewGroup) {
            setAlphaRecursive(child, alpha) // 递归设置子视图的透明度
        } else {
            child.alpha = alpha // 直接设置非 ViewGroup 子视图的透明度
        }
    }

}

/**
 * Sends the decimal text of value as text/plain, so 12 becomes the body 12.
 */
@JvmStatic fun intToRequestBody(value: Int): RequestBody {
    return RequestBody.create(MediaType.parse("text/plain"), value.toString())
}

@JvmStatic fun showEmptyState(view: SmartLoadView, notice: Int) {
    // The text is set before the state changes, so the empty view shows the right notice as it
    // appears.
    view.setEmptyText(notice)
    view.setLoadState(LoadState.EMPTY)
}

@JvmStatic fun stringToRequestBody(text: String): RequestBody {
    return RequestBody.create(MediaType.parse("text/plain"), text)
}

/**
 * Face codes in text are turned into face spans before the view receives them.
 */
@JvmStatic fun setFormattedText(textView: FaceTextView, text: String) {
    val sb = FaceTextManager.getInstance().convertFaceText(text, false)
    textView.setFaceText(sb)
}

/**
 * Shows the server's toast text when there is one. Otherwise it posts the generic network-error
 * toast task to the main thread. Either way the failure is logged at error level.
 */
@JvmStatic fun onRequestFailed(error: BaseAPIResult.Failure, application: BaseApplication) {
    if (!error.toast.isNullOrEmpty()) {
        error.toast?.let { showToast(null, it) }
    } else {
        MainThreadExecutor.post(NetworkErrorToastTask(application))
    }
    LogUtils.e("ForumPostPreviewViewModel", "requestServerData onFailure: $error")
}

/**
 * Fakes bold only on ROM versions below 14. On newer versions the paint is left as it is.
 */
@JvmStatic fun setBoldIfNeeded(paint: TextPaint) {
    if (SystemUtils.getRomVersion() < 14f) {
        paint.isFakeBoldText = true
    }
}

@JvmStatic fun removeCombiningMarks(text: String): String {
    return combiningMarkRegex.replace(text, "")
}

/**
 * Styles a follow button in three steps. First, text and enabled state follow the status:
 * NO_FOLLOW is always enabled, and both followed states only when isUser is true. Second, text
 * color, alpha and background follow the status, night mode, device brand and page. Third comes
 * the TalkBack description.
 */
@JvmStatic fun updateFollowButton(
    followBut: TextView,
    followStatus: FollowStatus,
    isActive: Boolean,
    isUser: Boolean,
    isPersonalDetail: Boolean,
    isUserContentDetail: Boolean
) {
    // Visibility and alpha are reset first, so a button reused from another status starts visible
    // and opaque.
    UiUtils.setVisibility(View.VISIBLE, followBut)
    followBut.alpha = 1f
    val textStr: String
    val contentDescription: String
    when (followStatus) {
        FollowStatus.NO_FOLLOW -> {
            followBut.isEnabled = true
            textStr = ResourceUtils.getString2(R.string.space_forum_personal_follow)
            contentDescription = ResourceUtils.getString2(R.string.space_forum_add_follow)
        }

        FollowStatus.FOLLOW_EACH_OTHER -> {
            followBut.isEnabled = isUser
            // btn显示成 互相关注
            textStr = ResourceUtils.getString2(R.string.space_forum_eachother_follow)
            contentDescription = ResourceUtils.getString2(R.string.space_forum_eachother_follow)
        }

        FollowStatus.FOLLOW_STATUS -> {
            followBut.isEnabled = isUser
            // btn显示成 已关注
            textStr = ResourceUtils.getString2(R.string.space_forum_already_follow)
            contentDescription = ResourceUtils.getString2(R.string.space_forum_already_follow)
        }
    }
    // The visible text is the contentDescription string chosen above, which for NO_FOLLOW is the
    // add-follow string rather than textStr.
    followBut.text = contentDescription

    val btnBg = when (followStatus) {
        FollowStatus.NO_FOLLOW -> {
            // Not-following alpha is 1 when active. When inactive it is 0.3 in day mode outside
            // the user-content page, and 0.6 otherwise.
            if (isActive) {
                followBut.alpha = 1f
            } else {
                followBut.alpha =
                    if (!UiUtils.isNightMode(followBut.context) && !isUserContentDetail) 0.3f else 0.6f
            }
            // On the personal detail page the text is always white; only the background follows
            // night mode and device brand.
            if (isPersonalDetail) {
                // 个人详情页
                followBut.setTextColor(ResourceUtils.getColor2(LibR.color.color_ffffff))
                if (UiUtils.isNightMode(followBut.context)) {
                    if (DeviceHelper.isIqoo()) ResourceUtils.getDrawable3(R.drawable.space_forum_recommend_iqoo_zone_item_bottom_right_icon_night_bg) else ResourceUtils.getDrawable3(R.drawable.space_forum_user_not_follow_person_dark_bg)
                } else {
                    if (DeviceHelper.isIqoo()) ResourceUtils.getDrawable3(R.drawable.space_forum_recommend_iqoo_zone_item_bottom_right_icon_bg) else ResourceUtils.getDrawable3(R.drawable.space_forum_user_not_follow_person_bg)
                }
            } else {
                // Elsewhere, day mode outside the user-content page uses the light colors and
                // backgrounds. Night mode or the user-content page uses the dark set.
                if (!UiUtils.isNightMode(followBut.context) && !isUserContentDetail) {
                    if (DeviceHelper.isIqoo()) {
                        followBut.setTextColor(ResourceUtils.getColor2(LibR.color.color_EDA528))
                    } else {
                        followBut.setTextColor(ResourceUtils.getColor2(LibR.color.color_415fff))
                    }
                } else if (DeviceHelper.isIqoo()) {
                    followBut.setTextColor(ResourceUtils.getColor2(LibR.color.color_F1BB30))
                } else {
                    followBut.setTextColor(ResourceUtils.getColor2(LibR.color.color_546fff))
                }
                if (!UiUtils.isNightMode(followBut.context) && !isUserContentDetail) {
                    if (DeviceHelper.isIqoo()) {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_iqoo_personal_session_btn_bg)
                    } else {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_personal_session_btn_bg)
                    }
                } else {
                    if (DeviceHelper.isIqoo()) {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_iqoo_personal_session_btn_bg_night)
                    } else {
                        ResourceUtils.getDrawable3(R.drawable.space_forum_personal_session_btn_dark_bg)
                    }
                }
            }
        }

        // 已关注的样式相同
        FollowStatus.FOLLOW_EACH_OTHER, FollowStatus.FOLLOW_STATUS -> {
            // Both followed states share one style: black text on the follow background in day
            // mode outside the user-content page, and light text on the night background
            // otherwise.
            if (!UiUtils.isNightMode(followBut.context) && !isUserContentDetail) {
                if (!isUser) {
                    if (followBut is ComCompleteTextView) {
                        followBut.setCornerRadius(0.3f)
                    } else {
                        followBut.alpha = 0.3f
                    }
                }
                followBut.setTextColor(ResourceUtils.getColor2(LibR.color.color_000000))
                ResourceUtils.getDrawable3(R.drawable.space_forum_user_follow_bg)
            } else {
                if (!isUser) {
                    if (followBut is ComCompleteTextView) {
                        followBut.setCornerRadius(0.6f)
                    } else {
                        followBut.alpha = 0.6f
                    }
                }
                followBut.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_e6ffffff))
                ResourceUtils.getDrawable3(R.drawable.space_forum_follow_btn_bg_night)
            }
        }
    }

    // A ComCompleteTextView takes the drawable as its border. Other TextViews get it as the view
    // background.
    if (followBut is ComCompleteTextView) {
        followBut.setBorderDrawable(btnBg)
    } else {
        followBut.background = btnBg
    }
    //添加TalkBack播报功能，需要同时添加文字和按钮角色
    followBut.contentDescription = textStr + ResourceUtils.getString2(LibR.string.space_lib_button)
}

/**
 * 获取当前可见的 item 位置（LinearLayoutManager 支持）
 * @param layoutManager 布局管理器
 * @return 首位 & 末尾可见位置
 */
@JvmStatic fun getLinearVisiblePositions(layoutManager: LinearLayoutManager): List<Int> {
    // Includes partly visible items. With nothing visible, both positions are
    // RecyclerView.NO_POSITION (-1), which getExposureList steps past.
    val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
    val lastVisiblePos = layoutManager.findLastVisibleItemPosition()

    handleVideoRoute(
        "onScrollStateChanged XfirstVisiblePos: $firstVisiblePos YlastVisiblePos: $lastVisiblePos",
        "ForumExtend"
    )
    return mutableListOf(firstVisiblePos, lastVisiblePos)
}

/**
 * Always treated as active and never as the user-content page.
 */
@JvmStatic fun updateFollowButtonSimple(textView: TextView, status: FollowStatus, isUser: Boolean, isPersonalDetail: Boolean) {
    updateFollowButton(textView, status, true, isUser, isPersonalDetail, false)
}

/**
 * 获取当前可见的 item 位置（StaggeredGridLayoutManager 支持）
 * @param layoutManager 布局管理器
 * @return 首位 & 末尾可见位置（若无可见项，返回空列表）
 */
@JvmStatic fun getStaggeredVisiblePositions(layoutManager: StaggeredGridLayoutManager): List<Int> {
    // 首位可见项
    val firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null)

    // 末尾可见项
    val lastVisiblePositions = layoutManager.findLastVisibleItemPositions(null)

    // Both arrays are empty when the manager has no spans, and min/max would then
    // throw.
    if (firstVisiblePositions.isEmpty() || lastVisiblePositions.isEmpty()) {
        return emptyList<Int>()
    }
    handleVideoRoute(
        "onScrollStateChanged XfirstVisiblePos: ${Arrays.toString(firstVisiblePositions)}" +
                " YlastVisiblePos: ${Arrays.toString(lastVisiblePositions)}",
        "ForumExtend"
    )
    // 取所有列中的最小值作为 first，最大值作为 last（确保覆盖所有列的可见项）
    val finalFirst = firstVisiblePositions.min()
    val finalLast = lastVisiblePositions.max()

    // With two columns reporting first [3, 4] and last [7, 9], the result is [3, 9]. A column with
    // nothing visible reports -1, which can make first -1.
    return mutableListOf(finalFirst, finalLast)
}

/**
 * 应用文本样式
 *
 * @param textView 目标 TextView
 * @param style    样式
 */
@JvmStatic fun applyTextStyle(textView: TextView, style: Int) {
    // Maps a weight code to typeface and fake bold. 0 and 55 are plain, and 60 uses the bold
    // typeface. 65 keeps the plain typeface and adds fake bold on ROMs below 14. 70 uses the bold
    // typeface plus that fake bold. Any other code leaves the TextView unchanged.
    when (style) {
        0 -> {
            textView.typeface = Typeface.DEFAULT
            textView.paint?.isFakeBoldText = false
        }

        55 -> {
            textView.typeface = Typeface.DEFAULT
            textView.paint?.isFakeBoldText = false
        }

        60 -> {
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.paint?.isFakeBoldText = false
        }

        65 -> {
            textView.typeface = Typeface.DEFAULT
            textView.paint?.let { setBoldIfNeeded(it) }
        }

        70 -> {
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.paint?.let { setBoldIfNeeded(it) }
        }
    }
}

@JvmStatic fun formatCount(number: Double, decimalPlaces: Int = 1, isSimple: Boolean = false): String {
    // Below 10000 the value is truncated to an integer, so 9999.9 gives 9999. From 10000 it is
    // divided by 10000 and formatted with up to decimalPlaces fraction digits, dropping trailing
    // zeros, then w or the wan string is added. So 12345 gives 1.2 and 20000 gives 2, each
    // followed by the unit.
    return if (number >= 10000) {
        val divider = 10000.0
        val simple = isSimple

        val format = "#######.${"#".repeat(decimalPlaces)}"
        val formatter = DecimalFormat(format)
        val formattedNumber = formatter.format(number / divider)

        val unit = if (simple) "w" else ResourceUtils.getString2(R.string.space_forum_wan)
        return "$formattedNumber$unit"
    } else {
        number.toInt().toString()
    }
}

@SuppressLint("ClickableViewAccessibility")
@JvmStatic fun setGestureListener(view: View, listener: GestureDetector.SimpleOnGestureListener) {
    // The detector sees every event, but the touch listener always returns false, so the view's
    // own click and scroll handling still runs. Setting it replaces any earlier touch listener on
    // the view.
    val gestureDetector = GestureDetector(view.context, listener)
    view.setOnTouchListener { _: View?, event: MotionEvent? ->
        // 不消费事件，保留 view 默认的触摸处理
        gestureDetector.onTouchEvent(event)
        false
    }
}

/**
 * Parses the text and formats it like formatCount, with one decimal and the wan unit, so 15000
 * becomes 1.5 plus the unit. Text that does not parse comes back unchanged.
 */
@JvmStatic fun formatCountString(numberStr: String): String {
    return try {
        formatCount(numberStr.toDouble())
    } catch (e: Exception) {
        return numberStr
    }
}

/**
 * Writes the height into the existing layout params and sets them back, which requests a new
 * layout. The view must already have layout params.
 */
@JvmStatic fun setViewHeight(value: Int, view: View) {
    val params = view.layoutParams
    params.height = value
    view.layoutParams = params
}

/**
 * Takes seconds and formats in the default locale and time zone.
 */
@JvmStatic fun formatDateTime(timestampInSeconds: Long): String {
    val milliseconds = timestampInSeconds * 1000
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    return dateFormat.format(milliseconds)
}

@JvmStatic fun setClickListeners(
    view: View,
    listener: View.OnClickListener,
    vararg views: View?
) {
    // The first view always gets the listener; null entries among the others are skipped.
    view.setOnClickListener(listener)
    views.forEach { item ->
        item?.setOnClickListener(listener)
    }
}

/**
 * Runs the first seven checks of getPostOperations in the same order, without edit, delete,
 * report, visible or share. A null canDtoBean gives an empty list.
 */
@JvmStatic fun getBasicPostOperations(postDetail: ForumPostDetailServerBean.DataBean): ArrayList<PostOperation> {
    return ArrayList<PostOperation>().apply {
        postDetail.canDtoBean?.takeIf { it.isCanTop }?.let { add(PostOperation.TOP) }

        postDetail.canDtoBean?.takeIf { it.isCanSink }?.let { add(PostOperation.BOTTOM) }

        postDetail.canDtoBean?.takeIf { it.isCanDigest }?.let { add(PostOperation.DIGEST) }

        postDetail.canDtoBean?.takeIf { it.isCanShield }?.let { add(PostOperation.BLOCK) }

        postDetail.canDtoBean?.takeIf { it.isCanManageComment }?.let { add(PostOperation.COMMENT) }

        postDetail.canDtoBean?.takeIf { it.isCanAudit }?.let { add(PostOperation.CHECK) }

        postDetail.canDtoBean?.takeIf { it.isCanMove }?.let { add(PostOperation.MOVE) }
    }
}

@JvmStatic fun setPortraitOrientation(context: Context?) {
    // 仅在手机屏幕上锁定竖屏，避免影响大屏适配
    if (context != null && !DeviceHelper.isLargeScreen(context)) {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

/**
 * A null openId becomes the empty key, and a later duplicate key replaces an earlier one. A null
 * list gives an empty map.
 */
@JvmStatic fun toAtUserMap(users: List<Author>?): Map<String, AtUserBean> {
    return users?.associateBy(
        { it.openId ?: "" },
        { AtUserBean(it.bbsName, it.uid) }) ?: emptyMap()
}

/**
 * Chooses by the status PostShareHelper holds. No status or kind -1 opens the send-post bottom
 * sheet. Kind 0 only shows a still-loading toast. Any other kind opens the result dialog with that
 * status.
 */
@JvmStatic fun showSendPostResultDialog(
    context: FragmentActivity,
    postId: String,
    state: Int,
    forumId: String,
    forumName: String,
    forumIcon: String?,
    forumType: String?
) {
    val statusBean = PostShareHelper.getCurrentStatus()
    if (statusBean != null) {
        when (statusBean.kind) {
            -1 -> {
                ForumSendPostBottomSheetDialogFragment.newInstance(state, postId, forumId, forumName, forumIcon, forumType)
                    .show(context.supportFragmentManager, "")
            }

            0 -> {
                showToast(null, ResourceUtils.getString2(R.string.space_forum_send_post_result_dialog_loading_hint))
            }

            else -> {
                ForumSendPostResultDialogFragment.Factory.newInstance(statusBean, state, forumId, forumName, forumIcon, forumType)
                    .show(context.supportFragmentManager, "dialog")
            }
        }
    } else {
        ForumSendPostBottomSheetDialogFragment.newInstance(state, postId, forumId, forumName, forumIcon, forumType)
            .show(context.supportFragmentManager, "")
    }
}

/**
 * Converts face codes at 0.6 scale and trims leading and trailing characters up to and including
 * space, then puts a corner label in front. The label needs color, text and background all
 * non-empty.
 */
@JvmStatic fun buildTitleWithCorner(
    item: ForumPostListBean,
    context: Context,
    title: String,
    cornerType: Int,
    cornerCornerRadius: Int,
): SpannableStringBuilder {
    val customEmojiSpanUtil = FaceUrlClickHelper(0.6)

    val result = customEmojiSpanUtil.buildSpannable(
        context,
        FaceTextManager.getInstance().convertFaceText(title, false).trim { it <= ' ' }
    )
    // ---------------------------------需要并且高亮角标添加在标题前---------------------------------
    if (!item.cornerColor.isNullOrEmpty() && !item.cornerText.isNullOrEmpty() && !item.cornerBackground.isNullOrEmpty()) {
        val sinkBuilder = SpannableStringBuilder(item.cornerText)
        try {
            // A color string Color.parseColor cannot read throws before the insert, so the title
            // comes back without a label and the error is logged.
            val textColor = Color.parseColor(item.cornerColor)
            val backGroundColor = Color.parseColor(item.cornerBackground)
            val textSize = ResourceUtils.getDimensionPixelSize(LibR.dimen.sp10, context).toFloat()
            val strokeWidth = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp2, context)
            val foregroundColorSpan =
                PostCornerSpan(
                    textColor,
                    backGroundColor, cornerType, strokeWidth, cornerCornerRadius, textSize
                )
            sinkBuilder.setSpan(
                foregroundColorSpan,
                0,
                sinkBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // 为标签添加背景色、前景色、描边、圆角
            // The space is appended after the span is set, so it separates the label from the
            // title and lies outside the label's background.
            sinkBuilder.append(" ")
            result.insert(0, sinkBuilder)
        } catch (e: Exception) {
            handleVideoRoute("postList corner err = ${e.message}", "ForumExtend")
        }
    }
    return result
}

/**
 * Loads urlIfWebp with request options sized from the bean's width and height. A webp url with an
 * animated webp url and the decoder enabled goes to AnimatedWebpLoader, which runs only while the
 * context is alive. Other webp urls load as animated images, and everything else loads as a static
 * image. A null bean or empty url shows the default placeholder.
 */
@JvmStatic fun loadImageOrWebp(imageView: ForumImagesBean?, roundnessImageView: ImageView, context: Context) {
    val url = imageView?.urlIfWebp ?: ""
    if (!url.isNullOrEmpty()) {
        val defaultOp = ForumScreenHelper.getImageRequestOptions(
            imageView?.width ?: 0,
            imageView?.height ?: 0,
            false,
            true
        )
        if (WebpUtils.isWebp(url)) {
            val webpUrl = imageView?.animatedWebp ?: ""
            if (isWebpDecoderEnabled() && !webpUrl.isNullOrEmpty()) {
                UiUtils.runIfContextAlive(
                    context,
                    AnimatedWebpLoader(context, webpUrl, defaultOp, roundnessImageView)
                )
            } else {
                ImageLoaderManager.getInstance().loadAnimatedImage(context, url, roundnessImageView, defaultOp)
            }
        } else {
            ImageLoaderManager.getInstance().loadImage(context, url, roundnessImageView, defaultOp)
        }
    } else {
        roundnessImageView.setImageResource(LibR.drawable.space_lib_default_pingpai)
    }
}

/**
 * 获取当前可见且处于数据范围内的 item 列表
 */
@JvmStatic fun <T> getExposureList(recyclerView: RecyclerView, itemList: List<T>): List<T> {
    // Treats each visible adapter position as an index into itemList and returns the items in that
    // range, clamped to the list. An empty RecyclerView, an unsupported layout manager or no
    // overlap gives an empty list.
    val totalCount: List<T> = if (recyclerView.childCount > 0) {
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        val visibleItemPositions = when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                getStaggeredVisiblePositions(layoutManager)
            }

            is LinearLayoutManager -> {
                getLinearVisiblePositions(layoutManager)
            }

            else -> {
                emptyList<Int>()
            }
        }

        if (visibleItemPositions.isEmpty()) {
            return emptyList()
        }
        val firstPos = visibleItemPositions.first()
        val lastPos = visibleItemPositions.last()
        handleVideoRoute("getExposureList XfirstVisiblePos: $firstPos YlastVisiblePos: $lastPos", "ForumExtend")
        var firstVisiblePos2 = firstPos
        var lastVisiblePos2 = lastPos
        // A first position below 0, such as -1 when nothing is visible, steps up to the first
        // valid index. With an empty list it stops at 0.
        while (!isValidIndex(firstVisiblePos2, itemList)) {
            if (firstVisiblePos2 < itemList.size) {
                firstVisiblePos2++
            } else {
                break
            }
        }
        // A last position past the end steps down to size - 1. With an empty list it runs to -1,
        // so the check below returns empty.
        while (!isValidIndex(lastVisiblePos2, itemList)) {
            if (lastVisiblePos2 < 0) {
                break
            }
            lastVisiblePos2--
        }
        if (lastVisiblePos2 < firstVisiblePos2) {
            return emptyList()
        }
        handleVideoRoute("getExposureList1 XfirstVisiblePos: $firstVisiblePos2 YlastVisiblePos: $lastVisiblePos2", "ForumExtend")

        // Visible 8..12 over a 10-item list is clamped to 8..9 and returns items 8 and 9. The
        // result is a subList view backed by itemList, so structurally changing itemList
        // afterwards invalidates it.
        itemList.subList(firstVisiblePos2, lastVisiblePos2 + 1)
    } else {
        emptyList()
    }
    return totalCount
}

@JvmStatic fun setViewWidth(value: Int, view: View) {
    // Same as setViewHeight, for width.
    val params = view.layoutParams
    params.width = value
    view.layoutParams = params
}

@JvmStatic fun getPostTitleOrSummary(post: ForumPostListBean): String {
    // Share moments and question moments use the summary as their display text; every other thread
    // type uses the title.
    return if (post.threadType != PostThreadType.SHARE_MOMENT.typeValue
        && post.threadType != PostThreadType.SHAREMOMENT_QUESTIONS.typeValue
    ) {
        post.title
    } else {
        post.summary
    }
}

/**
 * Inflates a centered short toast with the like text and the avatar loaded from thumbnailUrl.
 * Identity 1 shows the large official icon and 2 the gold star; any other value hides the badge.
 * Everything uses the application context.
 */
@JvmStatic fun showLikeToast(userIdentity: Int?, thumbnailUrl: String) {
    Toast(BaseApplication.getApplication()).apply {
        setGravity(Gravity.CENTER, 0, 0)
        setDuration(Toast.LENGTH_SHORT)
        val layout: View = LayoutInflater.from(BaseApplication.getApplication())
            .inflate(R.layout.space_forum_post_like_toast, null)
        val toastContent = layout.findViewById<TextView>(R.id.tv_toast)!!
        val toastUserIcon = layout.findViewById<ImageView>(R.id.iv_user_avatar)!!
        val officialIconSmall = layout.findViewById<ImageView>(R.id.official_icon_small)!!
        if (userIdentity == 1) {
            officialIconSmall.setImageResource(R.drawable.space_forum_official_icon_large)
        } else if (userIdentity == 2) {
            officialIconSmall.setImageResource(R.drawable.space_forum_gold_start)
        }
        toastContent.setText(R.string.space_forum_like_toast)
        ImageLoaderManager.getInstance()
            .loadImageWithOption(
                BaseApplication.getApplication(),
                thumbnailUrl,
                toastUserIcon,
                ForumGlideOption.OPTION.FORUM_OPTIONS_USER_IMAGE
            )
        officialIconSmall.visibility =
            if (userIdentity == 1 || userIdentity == 2) View.VISIBLE else View.GONE
        setView(layout)
        show()
    }
}

/**
 * Any exception while checking counts as not existing.
 */
@JvmStatic fun isFileExists(path: String): Boolean {
    return try {
        val file = File(path)
        if (!file.exists()) return false
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Shows only while the activity is neither finishing nor destroyed. The show time and show count
 * are recorded before show(), so the dialog counts as shown even if dismissed at once.
 */
@JvmStatic fun showNotifyRecallPermissionDialog(activity: ForumPostDetailListActivity) {
    if (!activity.isFinishing && !activity.isDestroyed) {
        val builder = SpaceVDialogBuilder(activity)
        builder.setTitle(LibR.string.space_lib_common_tips)
        builder.setMessage(R.string.space_forum_open_notify_recall_permission)
        builder.setPositiveButton(
            R.string.space_forum_go_open_notify_recall_permission,
            OpenNotifyRecallPermissionListener()
        )
        builder.setNegativeButton(R.string.space_forum_exit, CancelNotifyRecallPermissionListener())
        val dialog = builder.create()
        SettingPreferences.getInstance().putLong("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_TIME_CONFIG", System.currentTimeMillis())
        PushRecallDialogUtils.increaseShowNum()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }
}

/**
 * interRelated 1 wins over related 1, and neither gives NO_FOLLOW.
 */
@JvmStatic fun toFollowStatus(relate: ForumFollowAndFansUserDtoBean.RelateDtoBean): FollowStatus {
    return when {
        relate.interRelated == 1 -> FollowStatus.FOLLOW_EACH_OTHER
        relate.related == 1 -> FollowStatus.FOLLOW_STATUS
        else -> FollowStatus.NO_FOLLOW
    }
}

@JvmStatic fun showToast(context: Context? = null, message: String?) {
    // A null context falls back to the application, and a null message shows an empty toast.
    ToastMaker.makeText(context ?: BaseApplication.getApplication(), 0, message.orEmpty()).show()
}

@JvmStatic fun getFollowStatus(followAndFans: ForumFollowAndFansUserDtoBean): FollowStatus {
    // A missing relate object counts as not following.
    return followAndFans.getRelateDto()?.let { toFollowStatus(it) } ?: FollowStatus.NO_FOLLOW
}

/**
 * After delayTime ms in scope, makes visible each direct child of ldView that has the
 * loading-container id. Deeper children are not searched, and nothing here hides them again. The
 * views are touched from the scope's dispatcher, so the scope must run on the main thread.
 * Cancelling the scope before the delay ends skips it.
 */
@JvmStatic fun simulateRefresh(ldView: ViewGroup, scope: CoroutineScope, delayTime: Int) {
    scope.launch {
        delay(delayTime.toLong())
        val childCount: Int = ldView.childCount
        for (i in 0 until childCount) {
            val ldViewGroup = ldView.getChildAt(i)
            // 显示加载
            if (ldViewGroup.id == R.id.ld_loading_view_container) {
                ldViewGroup.visibility = View.VISIBLE
            }
        }
    }
}

@JvmStatic fun findFragmentAtPosition(
    fragmentManager: FragmentManager,
    viewPagerAdapter: FragmentStateAdapter,
    position: Int
): Fragment? {
    // Positions outside the adapter give null without asking the fragment manager.
    if (position < 0 || position >= viewPagerAdapter.itemCount) {
        return null
    }
    // FragmentStateAdapter adds its fragments under the tag f plus the item id. A page whose
    // fragment has not been created yet gives null.
    val fragmentTag = "f" + viewPagerAdapter.getItemId(position)
    return fragmentManager.findFragmentByTag(fragmentTag)
}

/**
 * Reads the boolean meta-data support_closed_beta of the updater package. A missing package, no
 * meta-data or a non-Boolean value gives false.
 */
@JvmStatic fun isNewOsDeepLinkSupported(context: Context): Boolean {
    return try {
        val bundle = context.packageManager.getApplicationInfo(
            "com.evmerel.updater",
            PackageManager.GET_META_DATA
        ).metaData
        bundle?.get("support_closed_beta") as? Boolean ?: false
    } catch (e: PackageManager.NameNotFoundException) {
        handleVideoRoute("supportGetNewOsDeepLink e: ${e.message}", "ForumExtend")
        false
    }
}

// Other names that callers use for the functions above.
const val CLASS_INIT = DEFAULT_INT
/**
 * Like CLASS_INIT above, this equals 0.
 */
const val dappId = DEFAULT_INT
/**
 * Milliseconds per second, the factor the seconds-based formatters here apply inline.
 */
const val SECOND_MILL_SECS = 1000L
const val FROM = "from"
const val SELF_INFO = "selfInfo"
const val SESSION_OTHER_INFO = "otherUserInfo"
const val SESSION_ID = "sessionId"

/**
 * Each logging alias only fixes a level for handleRouteType. log defaults to v. printLog,
 * forcePrint and logInfo use i. Both logD forms use d. logE and logError use e.
 */
@JvmStatic fun log(message: String, tag: String, level: String? = "v") = handleRouteType(message, tag, level)
@JvmStatic fun logCallStart(message: String, tag: String, level: String?) = handleRouteType(message, tag, level)
@JvmStatic fun printLog(message: String, tag: String) = handleRouteType(message, tag, "i")
@JvmStatic fun forcePrint(message: String, tag: String) = handleRouteType(message, tag, "i")
@JvmStatic fun logInfo(message: String, tag: String) = handleRouteType(message, tag, "i")
@JvmStatic fun logD(message: String, tag: String) = handleRouteType(message, tag, "d")
@JvmStatic fun logDForumVideo(message: String, tag: String) = handleRouteType(message, tag, "d")
@JvmStatic fun logE(message: String, tag: String) = handleRouteType(message, tag, "e")
@JvmStatic fun logError(message: String, tag: String) = handleRouteType(message, tag, "e")

/**
 * Named like the platform class, but with two arguments it only forwards to showToast.
 */
@JvmStatic fun Toast(context: Context?, text: String) = showToast(context, text)

@JvmStatic fun onShowToastLong(context: Context?, text: String) {
    // Same as showToast but passes 1 as ToastMaker's second argument. A null context uses the
    // application.
    ToastMaker.makeText(context ?: BaseApplication.getApplication(), 1, text).show()
}

@JvmStatic fun showToastInCenter(context: Context?, text: String?) {
    // A null text shows an empty toast, placed in the center of the screen.
    ToastMaker.makeText(context ?: BaseApplication.getApplication(), 0, text.orEmpty()).apply {
        setGravity(Gravity.CENTER, 0, 0)
    }.show()
}

/**
 * The plain aliases from here forward their arguments unchanged. Some names differ from what the
 * target does, so check the target before relying on a name.
 */
@JvmStatic fun scrollToPosition(view: RecyclerView, position: Int, delay: Long) = scrollToPositionDelayed(view, position, delay)
@JvmStatic fun isValidAndIndex(index: Int, dataSource: List<*>?): Boolean = isValidIndex(index, dataSource)
@JvmStatic fun getDisplayTitle(post: ForumPostListBean): String = getPostTitleOrSummary(post)
@JvmStatic fun scaleBitmapToFit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap = scaleBitmap(bitmap, maxWidth, maxHeight)
@JvmStatic fun overlayBitmaps(background: Bitmap, foreground: Bitmap): Bitmap = mergeBitmaps(background, foreground)
@JvmStatic fun isAnimatedWebpEnabled(): Boolean = isWebpDecoderEnabled()
@JvmStatic fun getAtUserMap(users: List<Author>?): Map<String, AtUserBean> = toAtUserMap(users)
@JvmStatic fun toAtUserList(users: List<Author>?): Map<String, AtUserBean> = toAtUserMap(users)
@JvmStatic fun formatNum(number: Double, decimalPlaces: Int, isSimple: Boolean): String = formatCount(number, decimalPlaces, isSimple)
@JvmStatic fun formatLinkUrl(text: String): String = ensureHttpPrefix(text)
@JvmStatic fun appendH5Flag(url: String?): String = appendH5PostParam(url)
@JvmStatic fun formatTime(timestampInSeconds: Long): String = formatDateTime(timestampInSeconds)
/**
 * Returns the mind card's jump link, as getMindCardLink does.
 */
@JvmStatic fun getMindCardStatId(card: ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean): String = getMindCardLink(card)
/**
 * Returns true when the post has a playable video url, the hasVideoUrl check.
 */
@JvmStatic fun isShareMomentOrigin(post: ForumPostListBean?): Boolean = hasVideoUrl(post)
/**
 * Shows the like toast; nothing is saved.
 */
@JvmStatic fun saveLikedAuthorInfo(userIdentity: Int?, thumbnailUrl: String) = showLikeToast(userIdentity, thumbnailUrl)
/**
 * Locks portrait on phones only.
 */
@JvmStatic fun onEnterPersonalPage(context: Context?) = setPortraitOrientation(context)
@JvmStatic fun setExpandClick(view: View, listener: View.OnClickListener, vararg views: View?) = setClickListeners(view, listener, *views)
@JvmStatic fun optimizeRecyclerView(recyclerView: RecyclerView) = disableChangeAnimations(recyclerView)
@JvmStatic fun setupRecyclerView(recyclerView: RecyclerView) = disableChangeAnimations(recyclerView)
@JvmStatic fun setupListStyle(recyclerView: RecyclerView) = disableChangeAnimations(recyclerView)
@JvmStatic fun createPostListItemFactories(listener: CountProvider?): ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> =
    createPostViewHolderList(listener)
@JvmStatic fun setStatusBarOverlay(activity: Activity, isTextBlack: Boolean) = StatusBarUtils.setImmersionStatusBar2(activity, isTextBlack)
@JvmStatic fun loadPostImage(image: ForumImagesBean?, imageView: ImageView, context: Context) = loadImageOrWebp(image, imageView, context)
@JvmStatic fun loadImage(image: ForumImagesBean?, imageView: ImageView, context: Context) = loadImageOrWebp(image, imageView, context)
@JvmStatic fun buildTitleText(item: ForumPostListBean, context: Context, title: String, cornerType: Int, cornerCornerRadius: Int): SpannableStringBuilder =
    buildTitleWithCorner(item, context, title, cornerType, cornerCornerRadius)

@JvmStatic fun addPictureToPnToIndex(
    index: Int,
    paths: ArrayList<String>,
    items: ArrayList<PersonalItem>,
    adapter: MultiTypeAdapter,
    type: Enum<*>
) {
    // The first picked picture becomes a new item at index; like the configured ones, its
    // address is the summary.
    val path = paths.firstOrNull() ?: return
    // An index below 0 or above items.size logs a warning and inserts nothing. index equal to size
    // appends.
    if (!isValidInsertIndex(items, index)) {
        handleRouteType("addPictureToPnToIndex invalid index $index for $type", "ForumExtend", "w")
        return
    }
    items.add(index, PersonalItem(null, path, null, 5))
    // The adapter is notified after the list changes, so its positions match items.
    adapter.notifyItemInserted(index)
}

// Names that callers of the former ForumUtils use.
const val ERROR_CODE = -1

/**
 * Resolves to the two-argument showToast with a null context, so the application context is used.
 */
@JvmStatic fun showToast(text: String) = showToast(null, text)
@JvmStatic fun showMessage(context: Context?, text: String) = showToast(context, text)
@JvmStatic fun showLimitToast(text: String) = showToast(null, text)
@JvmStatic fun showAuthorTip(userIdentity: Int?, thumbnailUrl: String) = showLikeToast(userIdentity, thumbnailUrl)
@JvmStatic fun logDebug(message: String, tag: String) = handleRouteType(message, tag, "d")

/**
 * These lookups go through ResourceUtils or the application's resources, so they use the
 * application configuration, not an activity's.
 */
@JvmStatic fun getString(res: Int): String = ResourceUtils.getString2(res)
@JvmStatic fun getColor(res: Int): Int = ResourceUtils.getColor2(res)
@JvmStatic fun getDrawable(res: Int): Drawable? = ResourceUtils.getDrawable3(res)
@JvmStatic fun getDimensionPixelSize(res: Int): Int = BaseApplication.getApplication().resources.getDimensionPixelSize(res)
@JvmStatic fun getDimen(res: Int): Int = getDimensionPixelSize(res)
@JvmStatic fun getDimenPixelSize(res: Int): Int = getDimensionPixelSize(res)
/**
 * Unlike getDimensionPixelSize, the offset form truncates the scaled value instead of rounding it
 * to at least one pixel.
 */
@JvmStatic fun getDimensionPixelOffset(res: Int): Int = BaseApplication.getApplication().resources.getDimensionPixelOffset(res)

@JvmStatic fun isIndexValid(index: Int, dataSource: List<*>?): Boolean = isValidIndex(index, dataSource)
/**
 * Same rule as isValidInsertIndex, for any List: 0 through size inclusive.
 */
@JvmStatic fun isInsertIndexValid(dataSource: List<*>, index: Int): Boolean = index >= 0 && index <= dataSource.size
@JvmStatic fun toFormValue(text: String): RequestBody = stringToRequestBody(text)
@JvmStatic fun getFollowState(relate: ForumFollowAndFansUserDtoBean.RelateDtoBean): FollowStatus = toFollowStatus(relate)
@JvmStatic fun getFollowStatus(relate: ForumFollowAndFansUserDtoBean.RelateDtoBean): FollowStatus = toFollowStatus(relate)
/**
 * The two loadImage overloads differ only in parameter order. A null url is loaded as an empty
 * string.
 */
@JvmStatic fun loadImage(url: String?, context: Context, imageView: ImageView) = loadStaticImage(url.orEmpty(), context, imageView, false)
@JvmStatic fun loadImage(context: Context, imageView: ImageView, url: String?) = loadStaticImage(url.orEmpty(), context, imageView, false)

/**
 * The short form: the button shows the status; clickEnable says whether it takes taps.
 */
@JvmStatic fun updateFollowButton(followBut: TextView, followStatus: FollowStatus, hasClickReaction: Boolean, clickEnable: Boolean) {
    // Passes isUser as false, so both followed states come out disabled, and treats the button as
    // outside the personal and user-content pages.
    updateFollowButton(followBut, followStatus, hasClickReaction, false, false, false)
    // isClickable is set after styling, so clickEnable decides whether the view handles taps,
    // separately from the enabled state set above.
    followBut.isClickable = clickEnable
}
/**
 * null and NO_FOLLOW count as not following; both followed states count as following.
 */
@JvmStatic fun isFollowing(status: FollowStatus?): Boolean = status != null && status != FollowStatus.NO_FOLLOW
/**
 * openLink and jumpByUrl both run the same handleUrlClick.
 */
@JvmStatic fun openLink(context: Context, url: String, showHint: Boolean) = handleUrlClick(context, url, showHint)
@JvmStatic fun jumpByUrl(context: Context, url: String, showHint: Boolean) = handleUrlClick(context, url, showHint)
/**
 * Reports closed-beta deep-link support of the updater package.
 */
@JvmStatic fun isOsPatched(context: Context): Boolean = isNewOsDeepLinkSupported(context)
@JvmStatic fun loadAvatar(url: String, context: Context, imageView: ImageView, isCircle: Boolean = false) = loadStaticImage(url, context, imageView, isCircle)
@JvmStatic fun setOnClickListeners(view: View, listener: View.OnClickListener, vararg views: View?) = setClickListeners(view, listener, *views)
@JvmStatic fun disableItemAnimation(recyclerView: RecyclerView) = disableChangeAnimations(recyclerView)
@JvmStatic fun initFeedsRecyclerView(recyclerView: RecyclerView) = disableChangeAnimations(recyclerView)
@JvmStatic fun forumPostListViewHolderCreatorList(listener: CountProvider?): ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> =
    createPostViewHolderList(listener)
@JvmStatic fun setSpannableText(textView: FaceTextView, text: String) = setFormattedText(textView, text)
@JvmStatic fun applyImmersive(activity: Activity, isTextBlack: Boolean) = StatusBarUtils.setImmersionStatusBar2(activity, isTextBlack)
@JvmStatic fun setStatusBarDarkMode(activity: Activity, isTextBlack: Boolean) = StatusBarUtils.setImmersionStatusBar2(activity, isTextBlack)
/**
 * The target takes color first and activity second.
 */
@JvmStatic fun setStatusBarColor(activity: Activity, color: Int) = StatusBarUtils.setStatusBarColor3(color, activity)
/**
 * The argument order is swapped relative to createPickedMedia.
 */
@JvmStatic fun toPickedMedia(path: String, uri: Uri): PickedMedia = createPickedMedia(uri, path)
/**
 * Returns the seven moderation operations without edit, delete, report, visible or share.
 */
@JvmStatic fun getAdminPostOperations(postDetail: ForumPostDetailServerBean.DataBean): ArrayList<PostOperation> = getBasicPostOperations(postDetail)
@JvmStatic fun toVideoUIBean(postDetail: ForumPostDetailServerBean.DataBean): ShareVideoFragment.ShareVideoUIBean = toShareVideoUiBean(postDetail)
@JvmStatic fun toShareEditWrapper(postDetail: ForumPostDetailServerBean.DataBean, storeId: String): ShareMomentEditWrapperBean =
    toShareMomentEditBean(postDetail, storeId)
/**
 * True only for question moments.
 */
@JvmStatic fun isSpecialPost(postDetail: ForumPostDetailServerBean.DataBean): Boolean = isQuestionPost(postDetail)
/**
 * True only when a moderation operation is present, as in hasModerationOperation.
 */
@JvmStatic fun isInteractionEnabled(postDetail: ForumPostDetailServerBean.DataBean): Boolean = hasModerationOperation(postDetail)
@JvmStatic fun openUserHomePage(openId: String) = ForumRouterHelper.openPersonalPageDefault(openId)

// Receiver forms that some callers use.
@JvmStatic @JvmName("removeCombiningMarksOf") fun String.removeCombiningMarks(): String = removeCombiningMarks(this)
@JvmStatic @JvmName("isValidIndexOf") fun Int.isValidIndex(list: List<*>?): Boolean = isValidIndex(this, list)
@JvmStatic @JvmName("stringToRequestBodyOf") fun String.stringToRequestBody(): RequestBody = stringToRequestBody(this)
@JvmStatic @JvmName("intToRequestBodyOf") fun Int.intToRequestBody(): RequestBody = intToRequestBody(this)
/**
 * The receiver string is the url to load.
 */
@JvmStatic @JvmName("loadImageOf") fun String.loadImage(context: Context, imageView: ImageView, isCircle: Boolean) =
    loadStaticImage(this, context, imageView, isCircle)
/**
 * Uses ForumCommonUtils.formatWanString, not formatCount.
 */
@JvmStatic @JvmName("formatNumberOf") fun String.formatNumber(): String = ForumCommonUtils.formatWanString(this)
/**
 * The receiver gets the listener first, then each non-null view among views.
 */
@JvmStatic @JvmName("setClickListenersOf") fun View.setClickListeners(listener: View.OnClickListener, vararg views: View?) =
    setClickListeners(this, listener, *views)
}
