/*
 * Shows the outcome of sending a forum post as a dialog and routes the user's next step from it.
 * Factory.newInstance packs a SharePostStatusBean and context values into the arguments, and
 * onCreate reads the bean back, fills the views, picks button labels from its kind, source and
 * error code, wires click listeners and reports an open event. Each click handler then opens a
 * post, an editor or a new share flow, re-sends the post, or clears the pending status. Every
 * handler reports a click event that carries the same content type mapping as the open event.
 */
package com.vivo.space.forum.share.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.display.FontSizeUtil
import app.dimen.ResourceUtils
import app.face.text.FaceManager
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumSendPostResultDialogLayoutBinding
import com.vivo.space.forum.share.bean.IPreviewRequestBean
import com.vivo.space.forum.utils.ForumEmptyHelper
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.forum.utils.PostShareHelper
import com.vivo.space.forum.utils.SharePostStatusBean
import com.vivo.space.lib.R as LibR
import app.device.SystemInfoUtils
import org.greenrobot.eventbus.EventBus
import route.RouterHelper

class ForumSendPostResultDialogFragment : AbsSendPostDialogFragment() {
    private lateinit var binding: SpaceForumSendPostResultDialogLayoutBinding
    /**
     * Failure codes whose left button only cancels; onCreate and onConfirmClick both test this
     * list, so the label shown and the action taken stay matched.
     */
    private val cancelErrorCodes =
        listOf(
            "14004",
            "14015",
            "14017",
            "40004",
            "40000",
            "40003",
            "20000"
        )
    /**
     * Set once in onCreate from the arguments; it stays null if the fragment was built without
     * Factory.newInstance, and every use goes through safe calls.
     */
    private var statusBean: SharePostStatusBean? = null
    /**
     * Failure codes that offer an edit action; they are checked only after cancelErrorCodes, so a
     * code in both lists would be treated as cancel.
     */
    private val editErrorCodes = listOf("40001", "14011", "14030")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = SpaceForumSendPostResultDialogLayoutBinding.inflate(inflater)
        setContentView(binding.root)
        setCancelable(true)

        // All eight text views get the same FontSizeUtil cap of 5, so large system font settings
        // cannot grow them past that level.
        FontSizeUtil.restrictViewFontSize(binding.resultTitle, 5)
        FontSizeUtil.restrictViewFontSize(binding.hint, 5)
        FontSizeUtil.restrictViewFontSize(binding.leftText, 5)
        FontSizeUtil.restrictViewFontSize(binding.rightText, 5)
        FontSizeUtil.restrictViewFontSize(binding.bottomHint, 5)
        FontSizeUtil.restrictViewFontSize(binding.successBottomTextText, 5)
        FontSizeUtil.restrictViewFontSize(binding.successBottomTextVideo, 5)
        FontSizeUtil.restrictViewFontSize(binding.successBottomTextAsk, 5)

        val momentParams =
            binding.successBottomVideoLayout.layoutParams as ViewGroup.MarginLayoutParams
        val askParams = binding.successBottomAskLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The two bottom entries get a wider left margin at small system font levels. For example,
        // level 3 gives dp23 and level 4 gives dp9, which leaves room for larger text.
        if (FontSizeUtil.getSysFontLevel() <= 3) {
            momentParams.leftMargin =
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp23, context)
            askParams.leftMargin =
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp23, context)
        } else {
            momentParams.leftMargin =
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp9, context)
            askParams.leftMargin =
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp9, context)
        }

        statusBean = arguments?.getParcelable("statusBean")
        // The cover is loaded and sized only when a URL exists. A long picture gets a tall 90 by
        // 126 dp box and any other cover gets 100 by 75 dp.
        if (!TextUtils.isEmpty(statusBean?.preview?.coverUrl)) {
            NetImageLoader.display(
                context,
                binding.resultImg,
                statusBean?.preview?.coverUrl
            )
            val params = binding.resultImg.layoutParams
            if (statusBean?.preview?.isLongPic == true) {
                params.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp90, context)
                params.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp126, context)
            } else {
                params.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp100, context)
                params.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp75, context)
            }
            binding.resultImg.layoutParams = params
        }

        if (!TextUtils.isEmpty(statusBean?.preview?.postText)) {
            FaceManager.getInstance()
            binding.resultTitle.setFaceText(
                FaceManager.replaceFaceFormat(
                    statusBean?.preview?.postText,
                    false
                )
            )
        } else {
            // Only source 2 posts can carry a video
            val hasVideo = when (statusBean?.source ?: -1) {
                // A null preview counts as 0, so the result is no video. For example, source 2
                // with hasVideo() returning 2 gives true, and with kind 1 the success video title
                // is shown.
                2 -> (statusBean?.preview?.hasVideo() ?: 0) > 0
                else -> false
            }
            binding.resultTitle.setText(
                ResourceUtils.getString2(
                    when (statusBean?.kind) {
                        // Only kind 1 counts as success here; any other value, including a null
                        // bean, falls to the failed titles.
                        1 -> if (hasVideo) {
                            R.string.space_forum_send_post_result_dialog_success_title_video
                        } else {
                            R.string.space_forum_send_post_result_dialog_success_title_moment
                        }

                        else -> if (hasVideo) {
                            R.string.space_forum_send_post_result_dialog_failed_title_video
                        } else {
                            R.string.space_forum_send_post_result_dialog_failed_title_moment
                        }
                    }
                )
            )
        }

        // Success shows the bottom share entries and one "see" button. Failure hides them, shows
        // the remark in red and picks the left label from the error code in extra.
        if (statusBean?.kind == 1) {
            val seeMoreText = ResourceUtils.getString2(
                when (statusBean?.source ?: -1) {
                    // Unlike the title logic, a null preview makes this comparison false, so the
                    // video label is chosen in that case.
                    2 -> if (statusBean?.preview?.hasVideo() == 0) {
                        R.string.space_forum_send_post_result_dialog_see_moment
                    } else {
                        R.string.space_forum_send_post_result_dialog_see_video
                    }

                    else -> R.string.space_forum_send_post_result_dialog_see_text
                }
            )
            binding.successBottomLayout.visibility = View.VISIBLE
            binding.leftText.text = seeMoreText
            binding.rightText.visibility = View.GONE
            binding.hint.text =
                ResourceUtils.getString2(R.string.space_forum_send_post_result_dialog_success_hint)
            binding.hint.setTextColor(ResourceUtils.getColor2(LibR.color.color_999999))
            binding.bottomHint.text =
                ResourceUtils.getString2(R.string.space_forum_send_post_result_dialog_success_bottom_hint)
        } else {
            binding.successBottomLayout.visibility = View.GONE
            binding.hint.text = statusBean?.remark
            binding.hint.setTextColor(ResourceUtils.getColor2(LibR.color.color_f72000))
            binding.bottomHint.text =
                ResourceUtils.getString2(R.string.space_forum_send_post_result_dialog_failed_bottom_hint)

            // The label chosen here must match the branch onConfirmClick takes for the same code:
            // cancel hides the right button, while edit and retry keep it visible.
            if (cancelErrorCodes.contains(statusBean?.extra)) {
                binding.rightText.visibility = View.GONE
                binding.leftText.text =
                    ResourceUtils.getString2(R.string.space_forum_send_post_result_dialog_failed_cancel)
            } else if (editErrorCodes.contains(statusBean?.extra)) {
                binding.rightText.visibility = View.VISIBLE
                binding.leftText.text =
                    ResourceUtils.getString2(R.string.space_forum_send_post_result_dialog_failed_edit)
            } else {
                binding.rightText.visibility = View.VISIBLE
                binding.leftText.text =
                    ResourceUtils.getString2(R.string.space_forum_send_post_result_dialog_failed_again)
            }
        }

        // Both device variants set the same three properties, the right text colour and both
        // button backgrounds, so a later change must touch both branches.
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            binding.rightText.setTextColor(ResourceUtils.getColor2(LibR.color.color_F0B419))
            binding.rightText.background =
                ResourceUtils.getDrawable3(R.drawable.space_forum_iqoo_send_post_result_dialog_right_text_bg)
            binding.leftText.background =
                ResourceUtils.getDrawable3(R.drawable.space_forum_iqoo_send_post_result_dialog_left_text_bg)
        } else {
            binding.rightText.setTextColor(ResourceUtils.getColor2(LibR.color.color_415fff))
            binding.rightText.background =
                ResourceUtils.getDrawable3(R.drawable.space_forum_send_post_result_dialog_right_text_bg)
            binding.leftText.background =
                ResourceUtils.getDrawable3(R.drawable.space_forum_send_post_result_dialog_left_text_bg)
        }

        // The left button runs the kind- and code-dependent action in onConfirmClick. The right
        // button always clears the pending status through onRetryClick.
        binding.leftText.setOnClickListener { onConfirmClick() }
        binding.rightText.setOnClickListener { onRetryClick() }

        binding.successBottomTextLayout.setOnClickListener {
            onMomentTextClick()
        }
        binding.successBottomVideoLayout.setOnClickListener {
            onMomentVideoClick()
        }
        binding.successBottomAskLayout.setOnClickListener {
            onNewAskClick()
        }

        // Sent once per onCreate. Here kind.toString() and title.toString() become the text "null"
        // when the bean is missing, and content_type is empty for any source other than 1 or 2.
        VivoDataReportUtils.reportImmediateEvent(
            "00428|077",
            hashMapOf(
                "result" to statusBean?.kind.toString(),
                "tid" to statusBean?.title.toString(),
                "content_type" to when (statusBean?.source) {
                    1 -> "text"
                    2 -> {
                        if (statusBean?.preview?.videoId.isNullOrEmpty()) {
                            "moment"
                        } else {
                            "video"
                        }
                    }

                    else -> ""
                }
            )
        )
    }

    /**
     * Each bottom entry starts a new share flow of its type and reports the entry's label as the
     * clicked button.
     */
    private fun onMomentVideoClick() {
        shareToBbs("video")
        reportResultClick(binding.successBottomTextVideo.text.toString())
    }

    private fun onNewAskClick() {
        shareToBbs("newAsk")
        reportResultClick(binding.successBottomTextAsk.text.toString())
    }

    fun onMomentTextClick() {
        shareToBbs("momentAndText")
        reportResultClick(binding.successBottomTextText.text.toString())
    }

    /**
     * The toast text depends on whether the preview has a video id. The pending status is then
     * cleared and a ForumEmptyHelper event is posted on the default EventBus. The click is
     * reported before dismiss, while the binding still holds the right button's text.
     */
    private fun onSaveFailed() {
        ForumExtend.showToast(
            null, ResourceUtils.getString2(
                if (TextUtils.isEmpty(statusBean?.preview?.videoId)) {
                    R.string.space_forum_send_post_result_dialog_failed_save_text_hint
                } else {
                    R.string.space_forum_send_post_result_dialog_failed_save_video_hint
                }
            )
        )
        PostShareHelper.setCurrentStatus(null)
        EventBus.getDefault().post(ForumEmptyHelper())
        reportResultClick(binding.rightText.text.toString())
        dismiss()
    }

    private fun onConfirmClick() {
        // On success the title value is passed as the post id to open, the same value reported as
        // "tid".
        if (statusBean?.kind == 1) {
            statusBean?.title?.let { ForumRouterHelper.openPostDetailDefault(it) }
        } else {
            if (cancelErrorCodes.contains(statusBean?.extra)) {
                // onSaveFailed reports and dismisses on its own, and the lines at the end of this
                // method then dismiss and report again. This path therefore sends two click
                // events, first with the right button's text and then with the left's.
                onSaveFailed()
            } else {
                if (editErrorCodes.contains(statusBean?.extra)) {
                    // 编辑
                    if (statusBean != null && statusBean!!.source == 1) {
                        // Source 1 reopens the editor with shareType "2". Other sources with no
                        // video id use shareType "1", and a post with a video id opens the video
                        // share route. Each route passes viewFrom from the base class.
                        RouterHelper.build("/forum/shareMomentAndText")
                            .withInt(
                                "com.vivo.space.ikey.TOPIC_VIEW_FROM",
                                viewFrom
                            ).withString("shareType", "2").navigation()
                    } else {
                        if (TextUtils.isEmpty(statusBean?.preview?.videoId)) {
                            RouterHelper.build("/forum/shareMomentAndText")
                                .withInt(
                                    "com.vivo.space.ikey.TOPIC_VIEW_FROM",
                                    viewFrom
                                ).withString("shareType", "1").navigation()
                        } else {
                            RouterHelper.build("/forum/shareVideo")
                                .withInt(
                                    "com.vivo.space.ikey.TOPIC_VIEW_FROM",
                                    viewFrom
                                ).navigation()
                        }
                    }
                } else {
                    // 重试
                    statusBean?.let {
                        // A missing status bean is re-sent as false.
                        PostShareHelper.startPost(
                            it.source, it.preview, viewFrom,
                            statusBean?.selected ?: false
                        )
                    }
                }
            }
        }
        // This runs for every branch, including after navigation has already started.
        dismiss()
        reportResultClick(binding.leftText.text.toString())
    }

    private fun onRetryClick() {
        onSaveFailed()
    }

    /**
     * The "button" value is the visible label text, so the same action reports different values
     * when it runs under different string resources.
     */
    private fun reportResultClick(text: String) {
        VivoDataReportUtils.reportImmediateEvent(
            "00429|077",
            hashMapOf(
                "result" to statusBean?.kind.toString(),
                "tid" to statusBean?.title.toString(),
                "button" to text,
                "content_type" to when (statusBean?.source) {
                    1 -> "text"
                    2 -> {
                        if (statusBean?.preview?.videoId.isNullOrEmpty()) {
                            "moment"
                        } else {
                            "video"
                        }
                    }

                    else -> ""
                }
            )
        )
    }

    object Factory {
        @JvmStatic
        fun newInstance(
            statusBean: SharePostStatusBean,
            viewFrom: Int,
            topicId: String?,
            topicName: String?,
            circleId: String?,
            circleName: String?,
        ): ForumSendPostResultDialogFragment {
            val fragment = ForumSendPostResultDialogFragment()
            val bundle = Bundle()
            // The "statusBean" key must match the one read in onCreate. The other values are
            // stored as given, nulls included, and are not read in this class.
            bundle.putParcelable("statusBean", statusBean)
            bundle.putInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", viewFrom)
            bundle.putString("KEY_TOPIC_ID", topicId)
            bundle.putString("KEY_TOPIC_NAME", topicName)
            bundle.putString("CIRCLE_ID", circleId)
            bundle.putString("CIRCLE_NAME", circleName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Static wrappers let Java callers trigger the private click handlers on a given instance,
     * with the same reporting and dismiss behaviour as the on-screen buttons.
     */
    companion object {
        /** The result's video entry, for the Java click dispatchers: post a video, the click reported. */
        @JvmStatic
        fun reportVideoClick(fragment: ForumSendPostResultDialogFragment) = fragment.onMomentVideoClick()

        // For the Java dispatchers of the hardware-check and e-warranty parts, which reach
        // these handlers by reference.
        @JvmStatic
        fun onConfirmClick(fragment: ForumSendPostResultDialogFragment) = fragment.onConfirmClick()
        @JvmStatic
        fun onRetryClick(fragment: ForumSendPostResultDialogFragment) = fragment.onRetryClick()
    }
}
