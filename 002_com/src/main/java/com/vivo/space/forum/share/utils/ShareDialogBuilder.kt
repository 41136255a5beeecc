package com.vivo.space.forum.share.utils

import android.app.Activity
import com.torviria.widget.dialog.VDialog
import com.vivo.space.component.NoticeBaseActivity
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.share.fragment.ShareTextFragment.ShareTextUIBean

/**
 * The post detail page's edit of an image-text post: the edit bean built from the post, the
 * "edit again" dialog built from the bean, and the edit started (through the page as
 * [ShareTextUtils.ShareTextEditHost], or the share page) as [ShareTextUtils] does it.
 */
object ShareDialogBuilder {
    @JvmStatic
    fun build(post: ForumPostDetailServerBean.DataBean): ShareTextUIBean = ShareTextUtils.buildShareTextUIBean(post)

    @JvmStatic
    fun build(activity: NoticeBaseActivity, bean: ShareTextUIBean): VDialog =
        ShareTextUtils.createSecondEditDialog(activity, bean)

    @JvmStatic
    fun show(activity: Activity, bean: ShareTextUIBean) = ShareTextUtils.startShareTextEdit(activity, bean)
}
