package com.vivo.space.forum.share.utils

import android.app.Activity
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.TidRequestBody
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.TaskRunner

/**
 * 编辑已有长文的任务类
 */
internal class EditLongTextTask(
    private val tid: String,
    private val activity: Activity,
) {

    companion object {
        /** Shared by every edit request and never cancelled; work starts on the main thread. */
        private val scope = CoroutineScope(Dispatchers.Main)

        /** Loads post tid and opens its editor, in the shared scope. */
        @JvmStatic
        fun launch(tid: String, activity: Activity) {
            scope.launch { EditLongTextTask(tid, activity).execute() }
        }

        /** An error reported while the post loads: logged, and its text shown. */
        @JvmStatic
        fun showEditError(code: Int, text: String?) {
            LogUtils.error("ShareTextH5Helper", "editLongText code = $code  toast = $text")
            TaskRunner.post { ForumExtend.showToastInCenter(null, text) }
        }
    }

    /**
     * Loads the post by tid and opens the long-text editor. A success with null data does nothing.
     */
    suspend fun execute() {
        val api = ForumKotlinApiService.ServiceFactory.createBbsService()
        val response = api.getPostDetail(TidRequestBody(tid))
        if (response.isSuccess) {
            response.data?.let {
                ShareTextUtils.startShareTextEdit(activity, ShareTextUtils.buildShareTextUIBean(it))
            }
        }
        // This is checked apart from isSuccess. The error is logged, then its toast text is posted
        // through TaskRunner.
        response.error?.takeIf { response.hasError() }?.let { error ->
            LogUtils.error("ShareTextH5Helper", "editLongText code = ${error.code}  message = ${error.message} toast = ${error.toast}")
            TaskRunner.post { ForumExtend.showToastInCenter(null, error.toast) }
        }
    }
}
