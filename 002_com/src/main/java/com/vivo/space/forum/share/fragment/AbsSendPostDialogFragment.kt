/*
 * Base bottom-sheet dialog for starting a forum post. onCreate copies the topic, circle and
 * view-from values from the arguments, and the companion functions read them back to fill route
 * extras. Three private entry points marked ReflectionMethod each run a real-name check on the
 * host activity, and only on success call a companion function that opens the moment/text,
 * question or video share screen and dismisses the dialog. The video path either resumes the
 * current user's saved draft or launches a one-video picker, whose listener routes the picked
 * media with the same extras. The fields have private setters and are set only in onCreate, so the
 * companion functions see defaults if they run before it.
 */
package com.vivo.space.forum.share.fragment

import account2.LoginHelper
import androidx.fragment.app.FragmentActivity
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import app.imagepicker.PickerExtensions
import app.imagepicker.PickedMediaListener
import app.imagepicker.PickerCallbacks
import app.imagepicker.PickerLauncher
import app.media4.MediaUtils
import app.realname.RealNameVerifier
import route.RouterHelper
import android.os.Bundle

abstract class AbsSendPostDialogFragment : SpaceVBottomSheetDialogFragment() {

    companion object {
        /**
         * Takes the activity as its own parameter because the picker is built from it after the
         * dialog has already been dismissed on the next line.
         */
        fun openVideoShare(fragment: AbsSendPostDialogFragment, activity: FragmentActivity) {
            fragment.dismissAllowingStateLoss()
            val shareVideoDraft = ForumSp.getInstance().shareVideoDraft
            // A draft saved by the current user goes straight to the video share screen;
            // otherwise a single video is picked first.
            if (shareVideoDraft != null && ForumUserUtils.isCurrentUser(shareVideoDraft.accountId)) {
                RouterHelper.build("/forum/shareVideo")
                    .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", fragment.viewFrom)
                    .withString("KEY_TOPIC_ID", fragment.topicId)
                    .withString("KEY_TOPIC_NAME", fragment.topicName)
                    .withString("CIRCLE_ID", fragment.circleId)
                    .withString("CIRCLE_NAME", fragment.circleName)
                    .navigation()
            } else {
                val builder = PickerLauncher(activity).createSession(PickerExtensions.VIDEO_EXTENSIONS)
                builder.setShowVideo(true)
                builder.setCameraEnabled(false)
                // One video only.
                builder.setPreview(true)
                builder.setRestrictType(RestrictType.ALL_MEDIA)
                builder.setMaxCount(1)
                builder.setMaxSize(MediaUtils.getUnitSize() * 2560L * MediaUtils.getUnitSize())
                builder.setMimeFilter("8")
                // The listener is set on PickerCallbacks before launch and keeps a reference to
                // this dismissed fragment, so the picked result can still be routed with its topic
                // and circle values.
                PickerCallbacks.setListener(VideoPickCallback(fragment))
                builder.getPicker().launchPicker()
            }
        }

        /**
         * Unlike openVideoShare, this navigates first and dismisses afterwards.
         */
        fun openMomentAndTextShare(fragment: AbsSendPostDialogFragment) {
            RouterHelper.build("/forum/shareMomentAndText")
                .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", fragment.viewFrom)
                .withString("KEY_TOPIC_ID", fragment.topicId)
                .withString("KEY_TOPIC_NAME", fragment.topicName)
                .withString("CIRCLE_ID", fragment.circleId)
                .withString("CIRCLE_NAME", fragment.circleName)
                .navigation()
            fragment.dismissAllowingStateLoss()
        }

        /**
         * Sends a fixed post type and the circle values but no topic extras, unlike the other two
         * share routes.
         */
        fun openSuggestShare(fragment: AbsSendPostDialogFragment) {
            RouterHelper.build("/forum/shareSuggest")
                .withInt("KEY_POST_TYPE", PostThreadType.SHAREMOMENT_QUESTIONS.typeValue)
                .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", fragment.viewFrom)
                .withString("CIRCLE_ID", fragment.circleId)
                .withString("CIRCLE_NAME", fragment.circleName)
                .navigation()
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Reads the fragment's fields when a video is picked, not when the picker opens, then calls
     * notifyFinish once the route has been started.
     */
    private class VideoPickCallback(private val fragment: AbsSendPostDialogFragment) :
        PickedMediaListener {
        override fun onMediaPicked(media: PickedMedia) {
            RouterHelper.build("/forum/shareVideo")
                .withParcelable("SELECTED_VIDEO", media)
                .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", fragment.viewFrom)
                .withString("KEY_TOPIC_ID", fragment.topicId)
                .withString("KEY_TOPIC_NAME", fragment.topicName)
                .withString("CIRCLE_ID", fragment.circleId)
                .withString("CIRCLE_NAME", fragment.circleName)
                .navigation()
            PickerCallbacks.notifyFinish()
        }
    }

    /**
     * These initial values are the same fallbacks onCreate uses when the fragment has no
     * arguments.
     */
    protected var sourceType: String = "001"
        private set
    protected var viewFrom = 6
        private set
    protected var topicId = ""
        private set
    protected var topicName = ""
        private set
    protected var circleId = ""
        private set
    protected var circleName = ""
        private set

    @ReflectionMethod
    private fun momentAndText() {
        // If the fragment is not attached to an activity, nothing happens; otherwise routing waits
        // for the real-name check to pass.
        activity?.let {
            RealNameVerifier.getInstance()
                .checkRealName(it, { openMomentAndTextShare(this) }, -1)
        }
    }

    @ReflectionMethod
    private fun newAsk() {
        activity?.let {
            RealNameVerifier.getInstance()
                .checkRealName(it, { openSuggestShare(this) }, -1)
        }
    }

    @ReflectionMethod
    private fun video() {
        // The activity is captured here and passed on, so openVideoShare can build the picker from
        // it.
        activity?.let { fragmentActivity ->
            RealNameVerifier.getInstance()
                .checkRealName(fragmentActivity, { openVideoShare(this, fragmentActivity) }, -1)
        }
    }

    protected fun shareToBbs(extra: String) {
        // Passes this fragment and the caller's extra string to LoginHelper under the "bbs" tag.
        LoginHelper.getInstance().runWithTag(context, "bbs", this, extra)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each fallback applies only when arguments is null; the string reads use getString with a
        // "" default, so a missing key also gives "".
        sourceType = arguments?.getString("sourceType") ?: "001"
        // With arguments present but no view-from key, getInt returns 0 rather than 6, so the 6
        // fallback covers only a null bundle.
        viewFrom = arguments?.getInt("com.vivo.space.ikey.TOPIC_VIEW_FROM") ?: 6
        topicId = arguments?.getString("KEY_TOPIC_ID", "") ?: ""
        topicName = arguments?.getString("KEY_TOPIC_NAME", "") ?: ""
        circleId = arguments?.getString("CIRCLE_ID", "") ?: ""
        circleName = arguments?.getString("CIRCLE_NAME", "") ?: ""
    }

}
