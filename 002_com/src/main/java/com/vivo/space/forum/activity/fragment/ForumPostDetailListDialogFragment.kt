/*
 * Menu dialog for a post detail page. It adds edit, delete and audit entries from argument flags,
 * ahead of the shared report entry. onCreate copies the four flags after the base has read its
 * report data. addMenuItems appends one entry per true flag in a fixed order, then lets the base
 * add its own entries. Clicks are not overridden, so the base handles the report entry and passes
 * every other title further up.
 */
package com.vivo.space.forum.activity.fragment

import android.os.Bundle

import com.vivo.space.core.utils.ComposeDimenUtils
import com.vivo.space.forum.R
import com.vivo.space.lib.utils.ReflectionMethod

/**
 * 帖子详情相关对话框
 */
class ForumPostDetailListDialogFragment : ForumCommonReportDialogFragment() {

    private var canEditPost: Boolean = false
    private var canDeletePost: Boolean = false
    /**
     * examinePassPost adds the audit-not-passed entry and examineNoPassPost adds the audit-passed
     * entry; the labels are the reverse of the flag names.
     */
    private var examinePassPost: Boolean = false
    private var examineNoPassPost: Boolean = false

    /**
     * The order is edit, delete, audit-not-passed, audit-passed, then the base entries. Two true
     * flags, such as edit and delete, give two entries before report.
     */
    override fun addMenuItems() {
        if (canEditPost) {
            getMenuItems().add(
                ComposeDimenUtils.getString(
                    R.string.space_forum_detail_edit
                )
            )
        }
        if (canDeletePost) {
            getMenuItems().add(
                ComposeDimenUtils.getString(
                    R.string.space_forum_detail_delete
                )
            )
        }
        if (examinePassPost) {
            getMenuItems().add(
                ComposeDimenUtils.getString(
                    R.string.space_forum_comment_audit_not_passed
                )
            )
        }
        if (examineNoPassPost) {
            getMenuItems().add(
                ComposeDimenUtils.getString(
                    R.string.space_forum_comment_audit_passed
                )
            )
        }
        super.addMenuItems()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave all four flags false, so only the base entries appear.
        val bundle = arguments ?: return
        canEditPost = bundle.getBoolean("isEditPost")
        canDeletePost = bundle.getBoolean("isDeletePost")
        examinePassPost = bundle.getBoolean("isExaminePassPost")
        examineNoPassPost = bundle.getBoolean("isExamineNoPassPost")
    }

    /**
     * Kept only to carry the annotation; the base looks up forumReport by name after the login
     * check.
     */
    @ReflectionMethod
    override fun forumReport() {
        super.forumReport()
    }
}
