/*
 * Reacts to the fold state of a video fragment's introduction text. It updates the fold button,
 * reports status changes and link clicks through the fragment, and opens the post detail page. The
 * fragment flags commentPublished, replyDeleted and replyPublished each gate one action, which
 * runs once and then sets its flag through the matching mark method.
 */
package com.vivo.space.forum.activity.fragment

import android.text.Spannable
import android.view.View
import androidx.constraintlayout.core.a_2
import androidx.lifecycle.lifecycleScope
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend

class IntroduceFoldCallback(
    private val fragment: VideoDetailFragment
) : VideoIntroduceCallback {

    fun hideFoldButton() {
        fragment.viewBinding.videoIntroduce.openButton.visibility = View.GONE
    }

    // Short text has nothing to fold, so the fold button goes.
    override fun onShortText() {
        hideFoldButton()
    }

    override fun onExpandChanged(expanded: Boolean) {
        setFoldButtonText(!expanded)
    }

    /**
     * isFolded true selects the collect string resource; false selects the open string.
     */
    fun setFoldButtonText(isFolded: Boolean) {
        with(fragment) {
            if (isFolded) {
                viewBinding.videoIntroduce.openButton
                    .setText(ResourceUtils.getString2(R.string.space_forum_video_introduce_collect))
            } else {
                viewBinding.videoIntroduce.openButton
                    .setText(ResourceUtils.getString2(R.string.space_forum_video_introduce_open))
            }
        }
    }

    override fun onFolded() {
        fragment.reportStatusChange(false)
    }

    override fun onUnfolded() {
        fragment.reportStatusChange(true)
    }

    /**
     * The work waits until the fragment is resumed, and the flag is checked only when it runs.
     * Links are reported only when the text is Spannable, and the flag is set even if no report is
     * made.
     */
    override fun onCollapseStart() {
        fragment.lifecycleScope.launchWhenResumed {
            with(fragment) {
                if (commentPublished) {
                    return@launchWhenResumed
                }
                val introduce = viewBinding.videoIntroduce.textView.text
                introduce?.let {
                    if (it is Spannable) {
                        reportLinkClick(it)
                    }
                }
                markCommentPublished()
            }
        }
    }

    /**
     * Same as collapse start, but gated by replyDeleted and marked through markReplyDeleted.
     */
    override fun onExpandStart() {
        fragment.lifecycleScope.launchWhenResumed {
            with(fragment) {
                if (replyDeleted) {
                    return@launchWhenResumed
                }
                val introduce = viewBinding.videoIntroduce.textView.text
                introduce?.let {
                    if (it is Spannable) {
                        reportLinkClick(it)
                    }
                }
                markReplyDeleted()
            }
        }
    }

    override fun onToggleClicked() {
        if (fragment.replyPublished) {
            return
        }
        // Missing post or video ids are sent as empty strings.
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "212|007|02|077",
            hashMapOf<String, String>().apply {
                put("tid", fragment.postBean?.tid ?: "")
                put("video_id", fragment.videoBean?.id ?: "")
            }
        )
        fragment.markReplyPublished()
    }

    /**
     * Forces portrait orientation before routing to the post detail page with the post's tid, or
     * an empty tid.
     */
    override fun onMoreClicked() {
        ForumExtend.setPortraitOrientation(fragment.context)
        a_2.a("/forum/forumPostDetail")
            .withString("tid", fragment.postBean?.tid ?: "")
        .navigation()
    }
}
