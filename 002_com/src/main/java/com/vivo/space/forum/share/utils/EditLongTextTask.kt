package com.vivo.space.forum.share.utils

import android.app.Activity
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

    /**
     * Loads the post by tid and opens the long-text editor. A success with null data does nothing.
     */
    suspend fun execute() {
        val api = ForumKotlinApiService.ServiceFactory.createBbsService()
        val response = api.getPostDetail(TidRequestBody(tid))
        if (response.isSuccess) {
            response.data?.let {
                ShareTextUtils.startShareTextEdit(activity, ShareTextUtils.getShareBean(it))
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
