/*
 * Sends forum reports for posts, comments, replies and users, and keeps the state of a compose
 * report screen. Every network call runs in viewModelScope, creates the BBS service and posts the
 * response to a LiveData, or posts null after logging if the call throws. getReportType fills
 * reportTypes and resets the selection. setCheckSelect marks one reason, and checkInputLength
 * recomputes isEnableSubmit from the selection and the typed text. isEnableSubmit changes only
 * through checkInputLength, which getReportType calls but setCheckSelect and text edits do not, so
 * callers must call it after either changes.
 */
package com.vivo.space.forum.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCheckCommentReportRequestBean
import com.vivo.space.forum.entity.ForumCheckPostReportRequestBean
import com.vivo.space.forum.entity.ForumCheckReplyReportRequestBean
import com.vivo.space.forum.entity.ForumCheckUserReportRequestBean
import com.vivo.space.forum.entity.ForumReportReasonBean
import com.vivo.space.forum.share.addPic.ImageModel
import com.vivo.space.forum.utils.ForumExtend
import java.io.File
import kotlinx.coroutines.launch
import app.logging.LogHelper
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 举报viewmodel
 */
class ForumReportViewModel : ViewModel() {

    /**
     * Default target of the four multipart report methods, so reportUser's outcome also arrives
     * here; null means the request threw.
     */
    val reportResult = MutableLiveData<ForumBaseBean?>()
    // 举报帖子校验结果
    val checkPostResult = MutableLiveData<ForumBaseBean?>()
    // 举报评论校验结果
    val checkCommentResult = MutableLiveData<ForumBaseBean?>()
    // 举报回复校验结果
    val checkReplyResult = MutableLiveData<ForumBaseBean?>()
    // 举报用户校验结果
    val checkUserResult = MutableLiveData<ForumBaseBean?>()

    /**
     * Filled by getReportReason from the same endpoint getReportType uses, for observers that want
     * the raw bean instead of reportTypes.
     */
    val reportReasonResult = MutableLiveData<ForumReportReasonBean?>()

    // State of the compose report screen (ForumReportReasonComposeActivity).

    /** The reasons offered, loaded by getReportType. */
    val reportTypes = mutableStateListOf<ForumReportReasonBean.DataBean>()

    /** Index of the picked reason in reportTypes; -1 while none is picked. */
    val checkedIndex = mutableStateOf(-1)

    /** The reason text the user typed, sent as the report's remark. */
    val inputReasonLength = mutableStateOf("")

    /** True once a reason is picked and the typed text is at most 100 characters. */
    val isEnableSubmit = mutableStateOf(false)

    /**
     * The compose screen's post, comment and reply submissions post to these three, so observers
     * of reportResult do not see them.
     */
    val postReportResult = MutableLiveData<ForumBaseBean?>()
    val postCommentReportResult = MutableLiveData<ForumBaseBean?>()
    val postCommentReplyReportResult = MutableLiveData<ForumBaseBean?>()

    /**
     * Loads the report reasons into reportTypes; a failed request leaves the list empty. The
     * selection is cleared.
     */
    fun getReportType() {
        // viewModelScope runs on the main dispatcher, so the snapshot list and states below are
        // written on the main thread.
        viewModelScope.launch {
            val bean = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().getReportReason()
            } catch (e: Exception) {
                LogHelper.logError("getReportType failed -> ", e.message, "ForumReportViewModel")
                null
            }
            // The clear comes after the request, so a repeated call replaces the list instead of
            // appending to it, and a failed call leaves it empty.
            reportTypes.clear()
            bean?.data?.let { reportTypes.addAll(it) }
            // Resetting to -1 and rechecking disables submit until a reason is picked from the new
            // list.
            checkedIndex.value = -1
            checkInputLength()
        }
    }

    /**
     * Marks the reason at index as the only picked one.
     */
    fun setCheckSelect(index: Int) {
        // Every item is written, so the previously picked reason is cleared. An index outside the
        // list, such as -1, clears them all, and checkedIndex still takes that index.
        reportTypes.forEachIndexed { i, item -> item.isSelected = i == index }
        // The rows read a plain field, so the list is refilled to make them recompose.
        val items = reportTypes.toList()
        reportTypes.clear()
        reportTypes.addAll(items)
        checkedIndex.value = index
    }

    fun checkInputLength() {
        // With 5 reasons, checkedIndex 2 and 100 typed characters give true, and 101 characters
        // give false. Empty text with a picked reason gives true, so typing is optional.
        // checkedIndex -1 gives false because -1 is not in indices.
        isEnableSubmit.value = checkedIndex.value in reportTypes.indices && inputReasonLength.value.length <= 100
    }

    /**
     * reasonId is sent as suspectType. The empty image list means no image parts are sent.
     */
    fun postReport(reasonId: Int, tid: String, reason: String) {
        reportPostByMultipart(reasonId, tid, reason, ArrayList(), postReportResult)
    }

    fun postCommentReport(reasonId: Int, tid: String, commentId: String, reason: String) {
        reportCommentByMultipart(reasonId, tid, commentId, reason, ArrayList(), postCommentReportResult)
    }

    fun postCommentReplyReport(reasonId: Int, tid: String, commentId: String, replyId: String, reason: String) {
        // reportReplyByMultipart takes its arguments in a different order from the other report
        // methods: images come third and suspectType fourth.
        reportReplyByMultipart(tid, commentId, ArrayList(), reasonId, replyId, reason, postCommentReplyReportResult)
    }

    fun reportUser(reasonId: Int, reportedOpenId: String, reason: String) {
        // No result is passed, so the outcome goes to reportResult rather than to a dedicated
        // LiveData.
        reportUserByMultipart(reasonId, reportedOpenId, reason, ArrayList())
    }

    /**
     * Each imageUrl is read as a local file path. Images whose path names no existing file, and
     * files for which createImagePart returns null, are dropped, so there can be fewer parts than
     * images.
     */
    private fun buildImageParts(viewModel: ForumReportViewModel, list: List<ImageModel>): ArrayList<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()
        list.forEach {
            val file = File(it.imageUrl ?: "")
            if (file.exists()) {
                ForumExtend.createImagePart(file, null)?.let { part ->
                    parts.add(part)
                }
            }
        }
        return parts
    }

    fun getReportReason() {
        viewModelScope.launch {
            // The value is set whether or not the call succeeds; observers must treat null as
            // failure.
            reportReasonResult.value = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().getReportReason()
            } catch (e: Exception) {
                LogHelper.logError("getReportReason failed -> ", e.message, "ForumReportViewModel")
                null
            }
        }
    }

    /**
     * Builds the request from the post id and comment id and posts the server's answer to
     * checkCommentResult, or null on an exception.
     */
    fun checkReporComment(tid: String, commentId: String) {
        viewModelScope.launch {
            val request = ForumCheckCommentReportRequestBean(tid, commentId)
            checkCommentResult.value = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().checkReportComment(request)
            } catch (e: Exception) {
                LogHelper.logError("checkReporComment failed -> ", e.message, "ForumReportViewModel")
                null
            }
        }
    }

    /**
     * Same pattern as the comment check, keyed by the post id only, with the answer going to
     * checkPostResult.
     */
    fun checkReportPost(tid: String) {
        viewModelScope.launch {
            val request = ForumCheckPostReportRequestBean(tid)
            checkPostResult.value = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().checkReportPost(request)
            } catch (e: Exception) {
                LogHelper.logError("checkReportPost failed -> ", e.message, "ForumReportViewModel")
                null
            }
        }
    }

    /**
     * Sends the post id with the reply id; the comment id is not part of this request.
     */
    fun checkReportReply(tid: String, replyId: String) {
        viewModelScope.launch {
            val request = ForumCheckReplyReportRequestBean(tid, replyId)
            checkReplyResult.value = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().checkReportReply(request)
            } catch (e: Exception) {
                LogHelper.logError("checkReportReply failed -> ", e.message, "ForumReportViewModel")
                null
            }
        }
    }

    /**
     * The user check identifies the target by reportedOpenId alone.
     */
    fun checkReportUser(reportedOpenId: String) {
        viewModelScope.launch {
            val request = ForumCheckUserReportRequestBean(reportedOpenId)
            checkUserResult.value = try {
                ForumKotlinApiService.ServiceFactory.createBbsService().checkReportUser(request)
            } catch (e: Exception) {
                LogHelper.logError("checkReportUser failed -> ", e.message, "ForumReportViewModel")
                null
            }
        }
    }

    /**
     * result defaults to reportResult; the post* wrappers pass their own LiveData instead.
     */
    fun reportCommentByMultipart(suspectType: Int, tid: String, commentId: String, remark: String, images: ArrayList<ImageModel>, result: MutableLiveData<ForumBaseBean?> = reportResult) {
        viewModelScope.launch {
            // Each form field is a RequestBody keyed by its server field name; suspectType goes
            // through intToRequestBody and the rest through stringToRequestBody.
            val formDataMap = hashMapOf<String, RequestBody>(
                "tid" to ForumExtend.stringToRequestBody(tid),
                "commentId" to ForumExtend.stringToRequestBody(commentId),
                "suspectType" to ForumExtend.intToRequestBody(suspectType),
                "remark" to ForumExtend.stringToRequestBody(remark)
            )
            // buildImageParts runs inside the try, so an exception while reading image files is
            // logged and posted as null like a network failure.
            result.value = try {
                ForumKotlinApiService.ServiceFactory.createBbsService()
                    .reportCommentByMultipart(formDataMap, buildImageParts(this@ForumReportViewModel, images))
            } catch (e: Exception) {
                LogHelper.logError("reportComment failed -> ", e.message, "ForumReportViewModel")
                null
            }
        }
    }

    /**
     * Same flow as the comment report, without a commentId field.
     */
    fun reportPostByMultipart(suspectType: Int, tid: String, remark: String, images: ArrayList<ImageModel>, result: MutableLiveData<ForumBaseBean?> = reportResult) {
        viewModelScope.launch {
            val formDataMap = hashMapOf<String, RequestBody>(
                "tid" to ForumExtend.stringToRequestBody(tid),
                "suspectType" to ForumExtend.intToRequestBody(suspectType),
                "remark" to ForumExtend.stringToRequestBody(remark)
            )
            // Any exception from the service call, including a network error, becomes a null
            // result.
            result.value = try {
                ForumKotlinApiService.ServiceFactory.createBbsService()
                    .reportPostByMultipart(formDataMap, buildImageParts(this@ForumReportViewModel, images))
            } catch (e: Exception) {
                LogHelper.logError("reportPost failed -> ", e.message, "ForumReportViewModel")
                null
            }
        }
    }

    /**
     * Sends tid, commentId and replyId together, so the server gets the full path to the reply.
     */
    fun reportReplyByMultipart(tid: String, commentId: String, images: ArrayList<ImageModel>, suspectType: Int, replyId: String, remark: String, result: MutableLiveData<ForumBaseBean?> = reportResult) {
        viewModelScope.launch {
            val formDataMap = hashMapOf<String, RequestBody>(
                "tid" to ForumExtend.stringToRequestBody(tid),
                "commentId" to ForumExtend.stringToRequestBody(commentId),
                "replyId" to ForumExtend.stringToRequestBody(replyId),
                "suspectType" to ForumExtend.intToRequestBody(suspectType),
                "remark" to ForumExtend.stringToRequestBody(remark)
            )
            // The reply report is sent through its own multipart endpoint, with the image parts
            // built from images.
            result.value = try {
                ForumKotlinApiService.ServiceFactory.createBbsService()
                    .reportReplyByMultipart(formDataMap, buildImageParts(this@ForumReportViewModel, images))
            } catch (e: Exception) {
                LogHelper.logError("reportReply failed -> ", e.message, "ForumReportViewModel")
                null
            }
        }
    }

    /**
     * The user is identified only by reportedOpenId; no post id is sent.
     */
    fun reportUserByMultipart(suspectType: Int, reportedOpenId: String, remark: String, images: ArrayList<ImageModel>, result: MutableLiveData<ForumBaseBean?> = reportResult) {
        viewModelScope.launch {
            val formDataMap = hashMapOf<String, RequestBody>(
                "reportedOpenId" to ForumExtend.stringToRequestBody(reportedOpenId),
                "suspectType" to ForumExtend.intToRequestBody(suspectType),
                "remark" to ForumExtend.stringToRequestBody(remark)
            )

            // As in the other report methods, the response or null goes to result, which is
            // reportResult when called from reportUser.
            result.value = try {
                ForumKotlinApiService.ServiceFactory.createBbsService()
                    .reportUserByMultipart(formDataMap, buildImageParts(this@ForumReportViewModel, images))
            } catch (e: Exception) {
                LogHelper.logError("reportUser failed -> ", e.message, "ForumReportViewModel")
                null
            }
        }
    }
}
