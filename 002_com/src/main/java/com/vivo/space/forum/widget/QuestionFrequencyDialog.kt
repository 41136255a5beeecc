/*
 * Bottom-sheet dialog where the user picks how often a problem happens: less, often or always. The
 * constructor's frequency1 preselects the matching radio, and the label is kept in frequency. The
 * companion option handlers check one radio, call updateFrequency to clear the other two and store
 * that option's label, then dismiss the dialog. onConfirmClicked passes the stored label to the
 * FeedbackContentSubmitter. Radio colors depend on night mode and device type and are reapplied on
 * configuration changes.
 */
package com.vivo.space.forum.widget

import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumActionClickDispatcher
import com.vivo.space.forum.activity.ForumActionClickHandler
import com.vivo.space.forum.databinding.SpaceForumQuestionFrequencyDialogLayoutBinding
import com.vivo.space.forum.share.activity.FeedbackContentSubmitter
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity
import com.vivo.space.forum.share.activity.MultiActionClickListener
import com.vivo.space.lib.utils.LibExtendHelper
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.anim.SpaceBottomSheetDialog

class QuestionFrequencyDialog(
    private val activity: ForumShareSuggestActivity,
    frequency1: String,
    //子view回调父布局更新父布局数据
    private val listener: FeedbackContentSubmitter,
) : SpaceBottomSheetDialog(activity) {

    private var binding: SpaceForumQuestionFrequencyDialogLayoutBinding
    /**
     * Label of the current choice. It starts as frequency1, updateFrequency replaces it, and
     * onConfirmClicked submits it.
     */
    private var frequency = ""

    companion object {
        @JvmStatic
        fun onLessClicked(dialog: QuestionFrequencyDialog) {
            dialog.binding.frequencyLess.isChecked = true
            // Index 0 is the less option: updateFrequency unchecks often and always and stores the
            // less label.
            dialog.updateFrequency(0)
            dialog.dismiss()
        }

        @JvmStatic
        fun onOftenClicked(dialog: QuestionFrequencyDialog) {
            dialog.binding.frequencyOften.isChecked = true
            // Index 1 is the often option in updateFrequency.
            dialog.updateFrequency(1)
            dialog.dismiss()
        }

        @JvmStatic
        fun onAlwaysClicked(dialog: QuestionFrequencyDialog) {
            dialog.binding.frequencyAlways.isChecked = true
            // Index 2 lands in updateFrequency's else branch, the always option.
            dialog.updateFrequency(2)
            dialog.dismiss()
        }

        //回调当前选择的频率
        @JvmStatic
        fun onConfirmClicked(dialog: QuestionFrequencyDialog) {
            // If no option was clicked, this submits frequency1 unchanged, even when it matched
            // none of the three labels.
            dialog.listener.submitContent(dialog.frequency)
        }
    }

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Inflated without a parent. It must come before setContentView and before any binding
        // access below.
        binding = SpaceForumQuestionFrequencyDialogLayoutBinding.inflate(
            LayoutInflater
                .from(context)
        )
        setContentView(binding.root)
        setTitleWithGravity(R.string.space_forum_question_frequency_title, Gravity.CENTER)

        // The stored label is set even if it matches no option, so an unmatched or empty
        // frequency1 is submitted as is.
        frequency = frequency1

        // Matching compares against the localized label strings. A value equal to none leaves all
        // three radios unchecked.
        if (ResourceUtils.getString2(R.string.space_forum_feedback_less) == frequency1) {
            binding.frequencyLess.isChecked = true
        } else if (ResourceUtils.getString2(R.string.space_forum_feedback_often) == frequency1) {
            binding.frequencyOften.isChecked = true
        } else if (ResourceUtils.getString2(R.string.space_forum_feedback_always) == frequency1) {
            binding.frequencyAlways.isChecked = true
        }

        // The whole row layout of each option is clickable, not just its radio button.
        binding.frequencyLessLayout.setOnClickListener(
            ForumActionClickDispatcher(
                this,
                1
            )
        )
        binding.frequencyOftenLayout.setOnClickListener(
            ForumActionClickHandler(
                this,
                3
            )
        )

        binding.frequencyAlwaysLayout.setOnClickListener(
            MultiActionClickListener(
                this,
                2
            )
        )
        // Colors are set once here and again in onConfigurationChanged.
        updateRadioColors()
        setOnDismissListener(
            PostDialogDismissListener(
                this
            )
        )
        buildContent()
        // Runs after buildContent, so the divider it sets up is made transparent.
        divider.setDividerColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.transparent))
    }

    /**
     * Maps 0 to less, 1 to often and any other index to always, so updateFrequency(5) acts like 2.
     * Callers have already checked the chosen radio, so this only unchecks the other two and
     * stores the label.
     */
    private fun updateFrequency(index: Int) {
        binding.apply {
            when (index) {
                0 -> {
                    frequencyOften.isChecked = false
                    frequencyAlways.isChecked = false
                    frequency = ResourceUtils.getString2(R.string.space_forum_feedback_less)
                }

                1 -> {
                    frequencyLess.isChecked = false
                    frequencyAlways.isChecked = false
                    frequency = ResourceUtils.getString2(R.string.space_forum_feedback_often)
                }

                else -> {
                    frequencyLess.isChecked = false
                    frequencyOften.isChecked = false
                    frequency = ResourceUtils.getString2(R.string.space_forum_feedback_always)
                }
            }
        }
    }

    /**
     * Picks one of four color resources from the activity's night mode and
     * SystemInfoUtils.isIqoo(), then passes that same color to all three radios.
     */
    private fun updateRadioColors() {
        binding.apply {
            if (LibExtendHelper.isContextNightMode(activity)) {
                if (SystemInfoUtils.isIqoo()) {
                    frequencyLess.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F1BB30))
                    frequencyOften.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F1BB30))
                    frequencyAlways.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F1BB30))
                } else {
                    frequencyLess.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_546fff))
                    frequencyOften.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_546fff))
                    frequencyAlways.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_546fff))
                }
            } else {
                if (SystemInfoUtils.isIqoo()) {
                    frequencyLess.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F0B419))
                    frequencyOften.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F0B419))
                    frequencyAlways.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_F0B419))
                } else {
                    frequencyLess.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff))
                    frequencyOften.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff))
                    frequencyAlways.l(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff))
                }
            }
        }
    }

    /**
     * Night mode can change with the configuration, so the colors are picked again.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateRadioColors()
    }


}
