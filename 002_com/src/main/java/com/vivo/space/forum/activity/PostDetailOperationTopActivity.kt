/*
 * Screen for putting a post on top of its forum zone, its topic, or both, with an optional title
 * and a start/end time window. onCreate fills the routed ids and wires the click listeners. It
 * then observes three LiveData streams: pre-top check results, top request results, and times
 * picked in VoteTimePickerDialogFragment. The companion's static functions work on the activity's
 * private binding, view models and cached check result. The shared window lives in topViewModel as
 * currentPosition (start) and totalCount (end), both in seconds, with 0 meaning unset.
 * checkTopLimit reads the cached preTopPost to choose a warning dialog, and requestTop sends the
 * request.
 */
package com.vivo.space.forum.activity

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.torviria.widget.dialog.u_2
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityPostDetailOperationTopBinding
import com.vivo.space.forum.entity.PostDetailOperationDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.VoteTimePickerDialogFragment
import com.vivo.space.forum.viewmodel.ForumPostLongVoteViewModel
import com.vivo.space.forum.viewmodel.ForumSelectTimeBean
import com.vivo.space.forum.viewmodel.PostDetailOperationTopViewModel
import com.vivo.space.branotro.activity.BranotroHomeParamFunction
import com.vivo.space.branotro.activity.SwitchClickListener2
import com.vivo.space.fenlalin.lagcrash.TopPostResultFunction
import com.vivo.space.fenlalin.main.FenlaLinClickListener
import com.vivo.space.fenlalin.main.FenlaLinNavClickListener
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.dimen.ResourceUtils
import app.device.StatusBarUtils
import app.ui.DialogUtils
import route.RouterHelper
import kotlin.jvm.JvmField

class PostDetailOperationTopActivity : ForumBaseActivity() {
    companion object {
        /**
         * Marks a time as unset; the toggle functions compare the start time against it.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Needs both a start and an end time, otherwise it only shows a toast. With neither box
         * ticked it goes straight to requestTop, which then shows the no-choice toast. Otherwise
         * the cached check result chooses a dialog. For example, forumOverhead true with the zone
         * box ticked and topicOverhead false gives the forum-limit dialog. With no cached result,
         * or no ticked list over its limit, the request is sent directly.
         */
        @JvmStatic
        fun checkTopLimit(activity: PostDetailOperationTopActivity) {
            if (activity.topViewModel.currentPosition > 0 && activity.topViewModel.totalCount > 0) {
                val forumChecked = activity.binding.zoneCheckBox.isChecked
                val topicChecked = activity.binding.topicCheckBox.isChecked
                if (!forumChecked && !topicChecked) {
                    activity.requestTop()
                } else {
                    val preTopPost = activity.preTopPost
                    // The all-limits dialog needs both lists over and both boxes ticked; otherwise
                    // the first ticked list that is over its limit decides.
                    if (preTopPost != null && preTopPost.forumOverhead && forumChecked &&
                        preTopPost.topicOverhead && topicChecked
                    ) {
                        activity.showTopLimitDialog(R.string.space_forum_post_detail_operation_top_all_over_limit_hint)
                    } else if (preTopPost != null && preTopPost.forumOverhead && forumChecked) {
                        activity.showTopLimitDialog(R.string.space_forum_post_detail_operation_top_forum_over_limit_hint)
                    } else if (preTopPost != null && preTopPost.topicOverhead && topicChecked) {
                        activity.showTopLimitDialog(R.string.space_forum_post_detail_operation_top_topic_over_limit_hint)
                    } else {
                        activity.requestTop()
                    }
                }
            } else {
                ForumExtend.showToast(
                    null, ResourceUtils.getString2(
                        R.string.space_forum_send_post_top_sure_toast
                    )
                )
            }
        }

        /**
         * Asks for the pre-top check of postId and shows loading; the result arrives on
         * preTopPostLiveData, observed in onCreate.
         */
        @JvmStatic
        fun loadPreTopPost(activity: PostDetailOperationTopActivity) {
            activity.topViewModel.preTopPost(activity.postId)
            activity.binding.loadView.setLoadState(LoadState.LOADING)

        }

        /**
         * A null result shows the failed state and leaves firstLoad true, so the next success
         * still seeds the checkboxes. Seeding happens only on the first success, so later reloads
         * keep the user's ticks.
         */
        @JvmStatic
        fun onPreTopPostLoaded(activity: PostDetailOperationTopActivity, preTopPost: PostDetailOperationDto.PreTopPostServerDto?) {
            if (preTopPost == null) {
                activity.binding.loadView.setLoadState(LoadState.FAILED)

            } else {
                activity.preTopPost = preTopPost
                if (activity.firstLoad) {
                    // Ticks the zone box when the server's forum top list already holds this post.
                    activity.binding.zoneCheckBox.isChecked = preTopPost.forumTopList.contains(activity.postId)
                    // Without a topicId the topic option is unticked and disabled.
                    if (activity.topicId.isNotEmpty()) {
                        activity.binding.topicCheckBox.isChecked = preTopPost.topicTopList.contains(activity.postId)
                        activity.binding.topicCheckBox.isEnabled = true
                        activity.binding.chooseTopicBg.isEnabled = true
                    } else {
                        activity.binding.topicCheckBox.isChecked = false
                        activity.binding.topicCheckBox.isEnabled = false
                        activity.binding.chooseTopicBg.isEnabled = false
                    }
                }
                activity.binding.loadView.setLoadState(LoadState.SUCCESS)
                activity.firstLoad = false
            }
            // Runs on every outcome, because the topic label colour depends on whether its
            // checkbox is enabled.
            activity.updateThemeColors()

        }

        /**
         * Ignored while the box is disabled. Ticking reloads the pre-top check only when the start
         * is set and the end lies after it. For example, start 100 and end 200 reloads, but end 0
         * does not.
         */
        @JvmStatic
        fun toggleForumCheck(activity: PostDetailOperationTopActivity) {
            if (activity.binding.zoneCheckBox.isEnabled) {
                activity.binding.zoneCheckBox.isChecked = !activity.binding.zoneCheckBox.isChecked
                if (activity.binding.zoneCheckBox.isChecked && activity.topViewModel.currentPosition > DEFAULT_VALUE && activity.topViewModel.totalCount > activity.topViewModel.currentPosition) {
                    activity.topViewModel.preTopPost(activity.postId)
                }
            }
        }

        /**
         * Same rules as toggleForumCheck for the topic box, which stays disabled when there is no
         * topicId.
         */
        @JvmStatic
        fun toggleTopicCheck(activity: PostDetailOperationTopActivity) {
            if (activity.binding.topicCheckBox.isEnabled) {
                activity.binding.topicCheckBox.isChecked = !activity.binding.topicCheckBox.isChecked
                if (activity.binding.topicCheckBox.isChecked && activity.topViewModel.currentPosition > DEFAULT_VALUE && activity.topViewModel.totalCount > activity.topViewModel.currentPosition) {
                    activity.topViewModel.preTopPost(activity.postId)
                }
            }
        }

        /** The start time row opens its picker. */
        @JvmStatic
        fun onTopActionClick(activity: PostDetailOperationTopActivity) {
            showStartTimePicker(activity)
        }

        /** The confirm button. */
        @JvmStatic
        fun onTopCancelClick(activity: PostDetailOperationTopActivity) {
            submitTop(activity)
        }

        /** The topic row toggles pinning to the topic. */
        @JvmStatic
        fun onOperationClick(activity: PostDetailOperationTopActivity) {
            toggleTopicCheck(activity)
        }

        /**
         * Resets the start to unset and shows the hint again; checkTopLimit then refuses until a
         * new start is picked.
         */
        @JvmStatic
        fun clearStartTime(activity: PostDetailOperationTopActivity) {
            activity.topViewModel.currentPosition = 0
            activity.binding.topStartTimeHint.visibility = View.VISIBLE
            activity.binding.startTimeLayout.visibility = View.GONE
        }

        /**
         * Resets the end to unset and shows the hint again; checkTopLimit then refuses until a new
         * end is picked.
         */
        @JvmStatic
        fun clearEndTime(activity: PostDetailOperationTopActivity) {
            activity.topViewModel.totalCount = 0
            activity.binding.topEndTimeHint.visibility = View.VISIBLE
            activity.binding.endTimeLayout.visibility = View.GONE
        }

        @JvmStatic
        fun showEndTimePicker(activity: PostDetailOperationTopActivity) {
            activity.showTimePicker(false)
        }

        @JvmStatic
        fun showStartTimePicker(activity: PostDetailOperationTopActivity) {
            activity.showTimePicker(true)
        }

        /**
         * Calls requestTop directly, without the time and limit checks of checkTopLimit.
         */
        @JvmStatic
        fun submitTop(activity: PostDetailOperationTopActivity) {
            activity.requestTop()
        }
    }

    /**
     * Set in onCreate; every companion function and observer reads it, so none of them may run
     * earlier.
     */
    private lateinit var binding: SpaceForumActivityPostDetailOperationTopBinding
    /**
     * currentPosition holds the start and totalCount the end, both in seconds.
     */
    private val topViewModel by viewModels<PostDetailOperationTopViewModel>()
    /**
     * Its voteLiveData carries picked times, each flagged as a start or an end time.
     */
    private val voteViewModel by viewModels<ForumPostLongVoteViewModel>()
    /**
     * Last successful check result; while it is null, checkTopLimit skips the limit dialogs.
     */
    private var preTopPost: PostDetailOperationDto.PreTopPostServerDto? = null
    /**
     * True until the first successful check, which alone seeds the checkboxes.
     */
    private var firstLoad: Boolean = true

    /**
     * Read from the "tid" intent extra by the autowired injector; stays empty if the extra is
     * absent.
     */
    @Autowired(name = "tid")
    @JvmField
    var postId: String = ""

    @Autowired(name = "forumId")
    @JvmField
    var forumId: String = ""

    /**
     * When empty, onPreTopPostLoaded disables the topic option.
     */
    @Autowired(name = "topicId")
    @JvmField
    var topicId: String = ""

    /**
     * The latest limit dialog, dismissed in onDestroy.
     */
    private var dialog: u_2? = null

    /**
     * Night mode can change with the configuration, so colours are reapplied.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateThemeColors()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceForumActivityPostDetailOperationTopBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Fills the three ids from the intent. It must come before the preTopPost call below,
        // which sends postId.
        RouterHelper.inject(this)

        binding.titleBar.B0(SwitchClickListener2(this, 1))
        binding.loadView.setRetryListener(ForumNavClickListener(this, 0))
        binding.chooseTopicBg.showItemSelector()
        binding.chooseTopicBg.setOnClickListener(ActionClickListener(this, 0))
        binding.chooseZoneBg.showItemSelector()
        binding.chooseZoneBg.setOnClickListener(ForumActivityClickListener2(this, 1))
        binding.topStartTimeLayout.setOnClickListener(FenlaLinClickListener(this, 1))
        binding.startTimeIcon.setOnClickListener(ForumMenuClickListener(this, 0))
        binding.endTimeIcon.setOnClickListener(ForumPageClickListener(this, 1))
        binding.topEndTimeLayout.setOnClickListener(ForumShortcutClickListener(this, 1))
        binding.sureBtn.setOnClickListener(FenlaLinNavClickListener(this, 2))
        updateThemeColors()

        val preTopResult = BranotroHomeParamFunction(this, 1)
        topViewModel.preTopPostLiveData.observe(this) { preTopResult.invoke(it) }

        val topResult = TopPostResultFunction(this, 1)
        topViewModel.topPostReqLiveData.observe(this) { topResult.invoke(it) }
        // Picked times arrive in milliseconds and are stored in seconds. A start time is accepted
        // without any check against now or the end.
        voteViewModel.voteLiveData.observe(this) { dto: ForumSelectTimeBean ->
            LogUtils.debug("PostDetailOperationTopActivity", "dto.selectTime ${dto.selectTimeForServer} ${dto.isStartTime}")
            if (dto.isStartTime) {
                if (dto.selectTime.isNotEmpty()) {
                    if (!TextUtils.isEmpty(dto.selectTime)) {
                        binding.topStartTimeHint.visibility = View.GONE
                        binding.startTimeLayout.visibility = View.VISIBLE
                        binding.startTimeText.text = dto.selectTime
                    }
                    // the view model keeps the time in seconds
                    topViewModel.currentPosition = dto.selectTimeForServer / 1000
                }
            } else {

                //endTime
                if (dto.selectTime.isNotEmpty() && dto.selectTimeForServer > System.currentTimeMillis() &&
                    dto.selectTimeForServer / 1000 > topViewModel.currentPosition
                ) {
                    if (!TextUtils.isEmpty(dto.selectTime)) {
                        binding.topEndTimeHint.visibility = View.GONE
                        binding.endTimeLayout.visibility = View.VISIBLE
                        binding.endTimeText.text = dto.selectTime
                    }
                    // The end time is stored only when it is after the current time and the start time. For example,
                    // 90000 from the picker is stored as 90.
                    topViewModel.totalCount = dto.selectTimeForServer / 1000
                    // After a valid end, the check reloads if either box is ticked, so the limit
                    // flags match the new window; both branches make the same call.
                    if (binding.zoneCheckBox.isChecked) {
                        topViewModel.preTopPost(postId)
                    } else if (binding.topicCheckBox.isChecked) {
                        topViewModel.preTopPost(postId)
                    }
                } else {
                    // An end at or before now gets the first toast. Otherwise an end not after the
                    // start gets the second; for example, start 1000 s with an end of 1000000 ms
                    // (1000 s). A valid time with an empty selectTime shows neither toast.
                    if (dto.selectTimeForServer <= System.currentTimeMillis()) {
                        ForumExtend.showToast(
                            null, ResourceUtils.getString2(
                                R.string.space_forum_send_post_top_release_toast
                            )
                        )
                    } else if (dto.selectTimeForServer / 1000 <= topViewModel.currentPosition) {
                        ForumExtend.showToast(
                            null, ResourceUtils.getString2(
                                R.string.space_forum_send_post_top_end_release_toast
                            )
                        )
                    }
                }
            }
        }
        // Initial check; the loading state stays until the result is handled.
        topViewModel.preTopPost(postId)
        binding.loadView.setLoadState(LoadState.LOADING)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        replaceSystemWindowInsets(binding.root)
    }

    /**
     * Chooses night or day resources from the current configuration for the title input, topic
     * label and confirm button. The label also dims when its checkbox is disabled, so this must
     * run again whenever that state changes.
     */
    private fun updateThemeColors() {
        val isNight = LibExtendHelper.updateNightMode(resources.configuration)
        if (isNight) {
            binding.topTitleInput.setEditBackground(ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_26ffffff_8_bg))
            binding.topTitleInput.setTextColor(
                ResourceUtils.getColor2(
                    LibR.color.color_e6ffffff
                )
            )
            binding.topTitleInput.setHintTextColor(
                ResourceUtils.getColor2(
                    LibR.color.color_59ffffff
                )
            )
            if (binding.topicCheckBox.isEnabled) {
                binding.chooseTopic.setTextColor(
                    ResourceUtils.getColor2(
                        LibR.color.white
                    )
                )
            } else {
                binding.chooseTopic.setTextColor(
                    ResourceUtils.getColor2(
                        LibR.color.color_3f3f3f
                    )
                )
            }
            binding.sureBtn.background = ResourceUtils.getDrawable3(
                R.drawable.space_forum_post_detail_operation_move_sure_btn_night_bg
            )
        } else {
            binding.topTitleInput.setEditBackground(
                ResourceUtils.getDrawable3(
                    R.drawable.space_forum_reason_edit_normal_bg
                )
            )
            binding.topTitleInput.setTextColor(
                ResourceUtils.getColor2(
                    LibR.color.color_333333
                )
            )
            binding.topTitleInput.setHintTextColor(
                ResourceUtils.getColor2(
                    LibR.color.color_cccccc
                )
            )
            if (binding.topicCheckBox.isEnabled) {
                binding.chooseTopic.setTextColor(
                    ResourceUtils.getColor2(
                        LibR.color.color_000000
                    )
                )
            } else {
                binding.chooseTopic.setTextColor(
                    ResourceUtils.getColor2(
                        LibR.color.color_b2b2b2
                    )
                )
            }
            binding.sureBtn.background = ResourceUtils.getDrawable3(
                R.drawable.space_forum_post_detail_operation_move_sure_btn_bg
            )
        }
    }

    /**
     * Builds a dialog from msgRes and two string resources that can be closed by touching outside.
     * It keeps the dialog in the field so onDestroy can dismiss it; each call replaces the kept
     * reference.
     */
    private fun showTopLimitDialog(msgRes: Int) {
        val builder = SpaceVDialogBuilder(this, -2)
        builder.W(msgRes)
        builder.S(
            R.string.space_forum_sure,
            TopOperationDialogListener(this)
        )
        builder.M(
            R.string.space_forum_exit,
            ForumOperationTopClickListener()
        )
        val dialog = builder.G_2()
        dialog.setCanceledOnTouchOutside(true)
        this.dialog = dialog
        DialogUtils.showDialogWithColors(dialog, false)
    }

    /**
     * Needs at least one ticked target. A trimmed title over 25 characters is refused with a
     * toast, so 26 characters fails and 25 passes. The boxes are sent as 1 or 0, and the times in
     * seconds, 0 when unset.
     */
    private fun requestTop() {
        if (binding.zoneCheckBox.isChecked || binding.topicCheckBox.isChecked) {
            if (binding.topTitleInput.text.toString().trim().length > 25) {
                ForumExtend.showToast(
                    null, ResourceUtils.getString2(
                        R.string.space_forum_post_detail_operation_top_title_over_limit_hint
                    )
                )
                return
            }
            topViewModel.topPost(
                PostDetailOperationDto.TopPostReqDto(
                    postId, forumId, topicId, if (binding.topicCheckBox.isChecked) 1 else 0,
                    if (binding.zoneCheckBox.isChecked) 1 else 0, binding.topTitleInput.text.toString().trim(),
                    topViewModel.currentPosition, topViewModel.totalCount
                )
            )
        } else {
            ForumExtend.showToast(
                null, ResourceUtils.getString2(
                    R.string.space_forum_post_detail_operation_top_no_choose_hint
                )
            )
        }
    }

    /**
     * Dismisses any kept limit dialog before the activity goes away.
     */
    override fun onDestroy() {
        DialogUtils.dismissDialog2(dialog)
        super.onDestroy()
    }

    /**
     * Opens the picker at the stored time converted back to milliseconds, or at the current time
     * when unset; for example, a start of 1700 s opens at 1700000 ms. is_start_time marks which
     * field the picked time should fill.
     */
    private fun showTimePicker(isStart: Boolean) {
        val fragment = VoteTimePickerDialogFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("is_USE_ZERO_END", true)
            putString("dialog_title", ResourceUtils.getString2(R.string.space_forum_send_post_top_time_title))
            putLong("time_millis_pra", if (isStart) {
                if (topViewModel.currentPosition > 0) topViewModel.currentPosition * 1000
                else System.currentTimeMillis()
            } else {
                if (topViewModel.totalCount > 0) topViewModel.totalCount * 1000
                else System.currentTimeMillis()
            })
            putBoolean("is_start_time", isStart)
        }
        fragment.show(supportFragmentManager, "dialog")
    }

}
