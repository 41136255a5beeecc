/*
 * Builds the bottom sheet where a user picks what kind of forum post to start: a share (text and
 * pictures) entry, a video entry and, on vivo phones only, a question entry. onCreateDialog styles
 * the sheet window. onCreate inflates the content, adds one ForumSendPostTypeLayout row per entry
 * and reports two immediate events. A tap on a row, or a call to the matching companion helper,
 * passes a type key to the inherited shareToBbs and then logs the click through trackSendClick.
 * newInstance packs the caller's page type, source, topic and circle values into the fragment
 * arguments.
 */
package com.vivo.space.forum.widget

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.anim.SpaceBottomSheetDialog
import app.device.NavigationUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import blur.navigation.BlurEffectUtil
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumSendPostDialogLayoutBinding
import com.vivo.space.forum.layout.ForumSendPostTypeLayout
import com.vivo.space.forum.share.fragment.AbsSendPostDialogFragment
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.AppInfoUtils

class ForumSendPostBottomSheetDialogFragment : AbsSendPostDialogFragment() {

    private lateinit var binding: SpaceForumSendPostDialogLayoutBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): SpaceBottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Gives the inherited dialog's divider a transparent color, so it draws nothing.
        dialog.divider.setBackgroundColor(ResourceUtils.getColor2(LibR.color.transparent))
        // Because && binds tighter than ||, this reads as API 35 or newer AND (blur supported OR
        // (home indicator shown AND gesture navigation)). For example, on API 35 with no blur but
        // a home indicator under gesture navigation, the block still runs. A null window, decor
        // view or insets controller skips the call quietly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM &&
            (BlurEffectUtil.isBlurSupported(activity) || NavigationUtils.isShowHomeIndicator(
                activity
            ) && NavigationUtils.isGestureNavigation(activity))
        ) {
            dialog.window?.decorView?.windowInsetsController?.let {
                androidx.core.view.m2_2.a(it)
            }
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both a tap outside the sheet and the back key dismiss it.
        enableCanceledOnTouchOutside(true)
        setCancelable(true)

        // The binding is inflated here, not in a view callback, so it exists as soon as onCreate
        // returns. Being lateinit, it throws if read before this line runs.
        binding = SpaceForumSendPostDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Rows are appended to this container in order: share, then video, then question.
        val container = binding.container as ViewGroup
        // With no activity attached, this row is silently not added; the same holds for the other
        // rows.
        activity?.let {
            val typeView = ForumSendPostTypeLayout(it, null)
            typeView.leftIconView.setImageResource(R.drawable.space_forum_send_post_share)
            typeView.titleLayout.titleView.text =
                typeView.getStringRes(R.string.space_forum_send_post_share)
            typeView.titleLayout.introView.text =
                typeView.getStringRes(R.string.space_forum_send_post_share_introduce)
            // The share key passed to shareToBbs is momentAndText, but the click is logged with
            // content type text.
            typeView.setOnClickListener {
                shareToBbs("momentAndText")
                trackSendClick("text")
            }
            container.addView(typeView)
        }

        activity?.let {
            val typeView = ForumSendPostTypeLayout(it, null)
            // Devices detected as iQOO by model name get their own video icon; every other device
            // uses the default one.
            typeView.leftIconView.setImageResource(if (SystemInfoUtils.isIqooDeviceByModelName()) com.vivo.space.forum.R.drawable.space_forum_iqoo_send_post_video else R.drawable.space_forum_send_post_video)
            typeView.titleLayout.titleView.text =
                typeView.getStringRes(R.string.space_forum_send_post_video)
            typeView.titleLayout.introView.text =
                typeView.getStringRes(R.string.space_forum_send_post_video_introduce)
            typeView.setOnClickListener {
                shareToBbs("video")
                trackSendClick("video")
            }
            container.addView(typeView)
        }

        // The question row exists only on vivo phones, so the sheet shows three rows there and two
        // elsewhere.
        if (AppInfoUtils.isVivoPhone()) {
            activity?.let {
                val typeView = ForumSendPostTypeLayout(it, null)
                typeView.leftIconView.setImageResource(if (SystemInfoUtils.isIqooDeviceByModelName()) com.vivo.space.forum.R.drawable.space_forum_iqoo_send_post_question else R.drawable.space_forum_send_post_question)
                typeView.titleLayout.titleView.text =
                    typeView.getStringRes(R.string.space_forum_send_post_question)
                typeView.titleLayout.introView.text =
                    typeView.getStringRes(R.string.space_forum_send_post_question_introduce)
                typeView.setOnClickListener {
                    shareToBbs("newAsk")
                    trackSendClick("question")
                }
                container.addView(typeView)
            }
        }

        // 曝光
        val impJsonString = HashMap<String, String>()
        impJsonString["page"] = viewFrom.toString()
        // statId prefers topicId, falls back to circleId when the topic id is empty, and is empty
        // when both are. For example, an empty topicId with circleId "c1" gives statId "c1".
        // page_name is the view-from value as text.
        VivoDataReportUtils.reportImmediateEvent(
            "00424|077",
            hashMapOf(
                "statId" to if (topicId.isNotEmpty()) {
                    topicId
                } else if (circleId.isNotEmpty()) {
                    circleId
                } else {
                    ""
                },
                "page_name" to viewFrom.toString()
            )
        )

        // A second immediate event carries only the source type, under the key page.
        VivoDataReportUtils.reportImmediateEvent(
            "00038|077",
            hashMapOf(
                "page" to sourceType
            )
        )
    }

    /**
     * Logs a click with the source type as page and a content type that differs from the
     * shareToBbs key: text for momentAndText, video for video, question for newAsk.
     */
    private fun trackSendClick(contentType: String) {
        val hashMap = HashMap<String, String>()
        hashMap["page"] = sourceType
        hashMap["content_type"] = contentType
        VivoDataReportUtils.reportImmediateEvent(
            "00039|077",
            hashMap
        )
    }

    companion object {
        /** The share (text and pictures) entry, for the Java click dispatchers. */
        @JvmStatic
        fun onMomentAndTextClicked(fragment: ForumSendPostBottomSheetDialogFragment) {
            fragment.shareToBbs("momentAndText")
            fragment.trackSendClick("text")
        }

        /** The video entry, for the Java click dispatchers. */
        @JvmStatic
        fun onVideoClicked(fragment: ForumSendPostBottomSheetDialogFragment) {
            fragment.shareToBbs("video")
            fragment.trackSendClick("video")
        }

        /** The question entry, for the Java click dispatchers. */
        @JvmStatic
        fun onNewAskClicked(fragment: ForumSendPostBottomSheetDialogFragment) {
            fragment.shareToBbs("newAsk")
            fragment.trackSendClick("question")
        }

        /**
         * Stores all six values in the fragment arguments. Null strings are stored as null, so
         * code reading these keys must handle absent ids and names.
         */
        @JvmStatic
        fun newInstance(
            type: Int,
            sourceType: String?,
            topicId: String?,
            topicName: String?,
            circleId: String?,
            circleName: String?
        ): ForumSendPostBottomSheetDialogFragment {
            val fragment = ForumSendPostBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putString("sourceType", sourceType)
            bundle.putInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", type)
            bundle.putString("KEY_TOPIC_ID", topicId)
            bundle.putString("KEY_TOPIC_NAME", topicName)
            bundle.putString("CIRCLE_ID", circleId)
            bundle.putString("CIRCLE_NAME", circleName)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
