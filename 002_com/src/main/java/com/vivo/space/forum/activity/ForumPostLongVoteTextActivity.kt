/*
 * Runs a screen for creating or editing a text vote (title, vote type, deadline and an option
 * list) and hands the finished vote back to the calling screen as a ForumPostLongVoteBean in the
 * result intent. onCreate fills the form from an incoming "voteBean" extra or starts with two
 * blank options, then wires two view-model observers: the deadline picker feeds deadlineTime, and
 * a generated vote id restarts submission. Submitting obtains a vote id when none exists, then
 * validateAndSubmit checks the fields and the deadline, may ask for confirmation, and
 * buildVoteResult sets the result and finishes. Back navigation goes through showExitConfirm,
 * which asks before discarding entered content.
 */
package com.vivo.space.forum.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.torviria.widget.dialog.u_2
import com.vivo.space.common.bean.Option
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityPostLongTextVoteBinding
import com.vivo.space.forum.entity.ForumPostLongVoteBean
import com.vivo.space.forum.layout.ForumPostLongTextVoteOptionItemLayout
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumPostLongVoteViewModel
import com.vivo.space.forum.viewmodel.ForumSelectTimeBean
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.device.NavigationUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils
import android.text.TextUtils
import app.ui.DialogUtils
import app.ui.FastClickUtils
import java.text.SimpleDateFormat
import java.util.Locale

@Route(path = "/forum/postLongTextVote")
class ForumPostLongVoteTextActivity : ForumBaseActivity() {

    /**
     * Set in onCreate before any other member touches the views, so every method here relies on
     * onCreate having run.
     */
    lateinit var binding: SpaceForumActivityPostLongTextVoteBinding
    private var backDialog: u_2? = null
    /**
     * Empty until filled from an incoming bean with choices or from a generated id; once
     * non-empty, submit skips id generation.
     */
    private var voteId: String = ""
    /**
     * Holds the deadline as a millisecond timestamp string; validateAndSubmit compares it with
     * System.currentTimeMillis and buildVoteResult copies it into the result.
     */
    private var deadlineTime: String? = ""
    /**
     * Kept so a second short-deadline confirmation is not opened while one is still showing.
     */
    private var deadlineDialog: u_2? = null
    private val voteViewModel: ForumPostLongVoteViewModel by viewModels()
    private val interActionViewModel: InterActionViewModel by viewModels()
    /**
     * True only when the incoming bean has a non-null choice list, meaning an existing vote is
     * being edited and no new id is needed.
     */
    private var hasInitialVote: Boolean = false
    /**
     * Read once when the activity object is created; adjustBottomLayout2 uses it to decide whether
     * to add the navigation bar height.
     */
    private val needsNavPadding: Boolean = NavigationUtils.isNavigationBarImmersiveSupported()

    companion object {
        private const val TAG = "ForumPostLongVoteTextActivity"
        const val DEFAULT_VALUE = 0
        // Lives in the companion object, so one value is shared by all instances in the process;
        // updateNightMode reads it and buildVoteResult writes it into the result.
        var voteType: String = "1"

        /** The back button asks before discarding what was entered. */
        @JvmStatic
        fun handleClick(activity: ForumPostLongVoteTextActivity) {
            activity.showExitConfirm()
        }

        /** Window insets move the vote list above the keyboard. */
        @JvmStatic
        fun adjustBottomLayout2(activity: ForumPostLongVoteTextActivity, insets: WindowInsetsCompat) {
            activity.adjustBottomLayout2(insets)
        }

        /** The discard confirmation closes without a result. */
        @JvmStatic
        fun onDiscardConfirmed(activity: ForumPostLongVoteTextActivity) {
            activity.finish()
        }

        @JvmStatic
        fun onSubmitClick(activity: ForumPostLongVoteTextActivity) {
            activity.onSubmitClick()
        }

        /** An option's delete icon. */
        @JvmStatic
        fun onVoteOptionClick(activity: ForumPostLongVoteTextActivity, item: ForumPostLongTextVoteOptionItemLayout) {
            activity.removeOptionView(item)
        }

        @JvmStatic
        fun onVoteInfoChanged(activity: ForumPostLongVoteTextActivity, bean: ForumSelectTimeBean): Any {
            // Forwards to the private member so code outside the class can reach it.
            activity.onVoteInfoChanged(bean)
            return Unit
        }

        @JvmStatic
        fun onVoteLoaded(activity: ForumPostLongVoteTextActivity, id: String?): Any {
            activity.onVoteLoaded(id)
            return Unit
        }
    }

    /**
     * super is not called, so back never closes the screen directly; closing happens only through
     * showExitConfirm's paths or the discard confirmation.
     */
    @SuppressLint("MissingSuperCall")
    public override fun onBackPressed() {
        showExitConfirm()
    }

    public override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Re-applies hint, counter and icon colours after a configuration change such as switching
        // night mode.
        updateNightMode()
    }

    override fun isUseImmersionStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceForumActivityPostLongTextVoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val voteBean = SafeIntent(intent).getParcelableExtra<ForumPostLongVoteBean>("voteBean")
        if (voteBean != null) {
            hasInitialVote = true
            binding.voteTitle.getInputView().setText(voteBean.title)
            binding.voteType.updateVoteSelection("1" == voteBean.type)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // The deadline string is read as epoch milliseconds; a null deadline formats time 0.
            binding.voteEndTime.timeView.setText(sdf.format(voteBean.deadline?.toLong() ?: 0L))
            deadlineTime = voteBean.deadline
            val choices = voteBean.choices
            if (choices != null) {
                // An incoming bean with a null id leaves voteId empty, but hasInitialVote still
                // skips id generation on submit.
                voteId = voteBean.id ?: ""
                for (option in choices) {
                    addOptionView(option?.optionName ?: "")
                }
            } else {
                // A bean without choices is treated like a new vote: the flag is cleared, voteId
                // stays empty, and submit will request an id.
                hasInitialVote = false
                binding.voteType.updateVoteSelection(true)
                addOptionView("")
                addOptionView("")
            }
        } else {
            hasInitialVote = false
            binding.voteType.updateVoteSelection(true)
            addOptionView("")
            addOptionView("")
        }
        binding.backBtn.setOnClickListener(com.vivo.space.branotro.activity.DialogActionClickListener(this, 1))
        // Adds a row on finger lift; returning true consumes every touch event on the control.
        binding.addOption.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                addOptionView("")
            }
            true
        }
        binding.okBtn.A(
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                resources.getColor(com.vivo.space.lib.R.color.color_F0B419)
            } else {
                resources.getColor(com.vivo.space.lib.R.color.color_415fff)
            }
        )
        binding.okBtn.setOnClickListener(MultiActionClickListener(this, 0))
        // The picker's LiveData updates both the shown time and deadlineTime; the id LiveData
        // answers the genVoteId request made in onSubmitClick.
        voteViewModel.voteLiveData.observe(this) { onVoteInfoChanged(it) }
        interActionViewModel.voteIdData.observe(this) { onVoteLoaded(it) }
        StatusBarUtils.setImmersionStatusBar2(this, true)
        updateNightMode()
        try {
            // If installing the listener throws, the error is logged and the screen runs without
            // keyboard-driven margin changes.
            ViewCompat.setOnApplyWindowInsetsListener(binding.voteScrollView) { _, insets ->
                adjustBottomLayout2(insets)
                insets
            }
        } catch (e: Exception) {
            com.vivo.space.lib.utils.LogUtils.errorWithThrowable(TAG, "adjustBottomMainLayoutPosition error", e)
        }
        replaceSystemWindowInsets(findViewById<ViewGroup>(R.id.root_layout))
    }

    /**
     * Sets the scroll view's bottom margin to the keyboard height above the navigation bar.
     * Example: ime bottom 900, navigation space 100 gives 800; with gesture status above 0 and
     * needsNavPadding it becomes 900. With the keyboard closed, ime bottom 0 gives -100, so the
     * margin stays 0.
     */
    private fun adjustBottomLayout2(insets: WindowInsetsCompat) {
        val navBarGestureStatus =
            NavigationUtils.getNavigationBarGestureStatus(binding.voteScrollView.context)
        com.vivo.space.lib.utils.LogUtils.debug(
            TAG,
            "adjustBottomMainLayoutPosition and gestureStatus = $navBarGestureStatus"
        )
        var softInputHeight = 0
        // A hidden scroll view has its padding reset to zero before the margin is computed.
        if (binding.voteScrollView.visibility != android.view.View.VISIBLE) {
            binding.voteScrollView.setPadding(0, 0, 0, 0)
        }
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navigationBarSpace =
            NavigationUtils.getNavigationBarSpace(binding.voteScrollView.context)
        val imeTop = imeBottom - navigationBarSpace
        if (imeTop > 0) {
            softInputHeight = imeTop
        }
        com.vivo.space.lib.utils.LogUtils.debug(
            TAG,
            "adjustBottomMainLayoutPosition and gestureStatus = $navBarGestureStatus ime = $imeBottom nav = $navigationBarSpace softInputHeight = $softInputHeight"
        )
        val layoutParams = binding.voteScrollView.layoutParams
        // Both branches set the same margin; the only difference is that the navigation space is
        // added when gesture status is above 0 and padding is needed.
        if (navBarGestureStatus > 0) {
            if (softInputHeight > 0 && needsNavPadding) {
                softInputHeight += navigationBarSpace
            }
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.bottomMargin = softInputHeight
            }
        } else {
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.bottomMargin = softInputHeight
            }
        }
        // Assigning the params back is what makes the view pick up the changed margin and lay out
        // again.
        binding.voteScrollView.layoutParams = layoutParams
    }

    /**
     * Creates one option row, colours its hint and counter for the current night mode, and either
     * shows the hint (empty name) or prefills the text.
     */
    fun addOptionView(optionName: String) {
        val item = ForumPostLongTextVoteOptionItemLayout(this, null)
        val updateNightMode =
            LibExtendHelper.updateNightMode(resources.configuration)
        item.getInputView().setHintTextColor(
            ResourceUtils.getColor2(
                if (updateNightMode) {
                    com.vivo.space.lib.R.color.color_808080
                } else {
                    com.vivo.space.lib.R.color.color_cccccc
                }
            )
        )
        item.getCountView().setTextColor(
            ResourceUtils.getColor2(
                if (updateNightMode) {
                    com.vivo.space.lib.R.color.color_808080
                } else {
                    com.vivo.space.lib.R.color.color_cccccc
                }
            )
        )
        if (optionName.isEmpty()) {
            item.getInputView().hint = ResourceUtils.getString2(R.string.space_forum_post_long_text_input_vote_option)
        } else {
            item.getInputView().setText(optionName)
        }
        binding.voteOption.addView(item)
        // The listener is bound to this exact row, so its delete icon removes only this row.
        item.getDeleteIcon().setOnClickListener(ForumVoteOptionClickListener(this, item, 0))
        // Called after each add so the count title, add control and delete icons match the new
        // child count.
        updateOptionCount()
    }

    /**
     * Example: at 15 rows the add control hides and the divider line shows; at exactly 2 rows
     * every delete icon is hidden, so the controls never drop below two options.
     */
    private fun updateOptionCount() {
        binding.voteOptionTitle.titleView.text = java.lang.String.format(
            ResourceUtils.getString2(R.string.space_forum_post_long_text_vote_num_option),
            binding.voteOption.childCount
        )
        binding.addOption.visibility =
            if (binding.voteOption.childCount >= 15) android.view.View.GONE else android.view.View.VISIBLE
        binding.lineView.visibility =
            if (binding.voteOption.childCount >= 15) android.view.View.VISIBLE else android.view.View.GONE
        for (child in binding.voteOption.children) {
            // The cast requires every child of voteOption to be an option row; any other view
            // throws ClassCastException here.
            val item = child as ForumPostLongTextVoteOptionItemLayout
            item.getDeleteIcon().visibility =
                (if (binding.voteOption.childCount > 2) android.view.View.VISIBLE else android.view.View.GONE)
        }
    }

    fun removeOptionView(item: ForumPostLongTextVoteOptionItemLayout) {
        binding.voteOption.removeView(item)
        updateOptionCount()
    }

    private fun showExitConfirm() {
        // Content counts as entered when the title, the time text or any option has non-blank
        // text.
        val existingContent = binding.voteTitle.getInputView().text.trim().isNotEmpty() ||
                binding.voteEndTime.timeView.text.trim().isNotEmpty() ||
                binding.voteOption.children.any {
                    it is ForumPostLongTextVoteOptionItemLayout && it.getInputView().text.trim().isNotEmpty()
                }
        if (existingContent) {
            val dialog = backDialog
            if (dialog != null) {
                dialog.show()
            } else {
                val builder = SpaceVDialogBuilder(this, -1)
                builder.W(com.vivo.space.lib.R.string.space_lib_common_tips)
                builder.K(R.string.space_forum_post_long_text_back_hint_text)
                builder.S(R.string.space_forum_cancel_release_sure, DispatchDialogClickListener(this, 0))
                builder.M(R.string.space_forum_exit) { dialogInterface, _ -> dialogInterface.dismiss() }
                // Built once and cached, so later back presses reuse the same dialog.
                backDialog = builder.G_2()
                backDialog?.setCanceledOnTouchOutside(true)
                backDialog?.show()
            }
        } else {
            val intent = Intent()
            intent.putExtra("isCancelVote", true)
            // The result code is -1 (RESULT_OK) either way; the caller tells a cancel apart
            // through the isCancelVote extra.
            setResult(-1, intent)
            finish()
        }
    }

    override fun onDestroy() {
        // Dismisses the cached back dialog before the activity is torn down.
        DialogUtils.dismissDialog2(backDialog)
        super.onDestroy()
    }

    private fun onVoteInfoChanged(bean: ForumSelectTimeBean) {
        // The display text and the server value come from the same bean, so the shown time and
        // deadlineTime are updated together.
        binding.voteEndTime.timeView.setText(bean.selectTime)
        deadlineTime = "${bean.selectTimeForServer}"
    }

    /**
     * A null id shows a toast and does not submit; voteId keeps its old value, so the next tap
     * requests an id again.
     */
    private fun onVoteLoaded(id: String?) {
        if (id != null) {
            voteId = id
            validateAndSubmit()
        } else {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_post_long_genvote_error))
        }
    }

    private fun updateNightMode() {
        val updateNightMode = LibExtendHelper.updateNightMode(resources.configuration)
        val colorRes = if (updateNightMode) com.vivo.space.lib.R.color.color_808080 else com.vivo.space.lib.R.color.color_cccccc
        binding.voteTitle.getInputView().setHintTextColor(ResourceUtils.getColor2(colorRes))
        binding.voteTitle.getCountView().setTextColor(ResourceUtils.getColor2(colorRes))
        // Example: in night mode with voteType "1", the multiple icon drops to 0.3 alpha and the
        // single icon stays at 1.0; in day mode both are 1.0.
        if (updateNightMode) {
            // in night mode the unselected vote type is dimmed
            if (voteType == "1") {
                binding.voteType.getMultipleIcon().alpha = 0.3f
                binding.voteType.getSingleIcon().alpha = 1.0f
            } else {
                binding.voteType.getSingleIcon().alpha = 0.3f
                binding.voteType.getMultipleIcon().alpha = 1.0f
            }
        } else {
            binding.voteType.getSingleIcon().alpha = 1.0f
            binding.voteType.getMultipleIcon().alpha = 1.0f
        }
        binding.voteEndTime.timeView.setHintTextColor(ResourceUtils.getColor2(colorRes))
        for (child in binding.voteOption.children) {
            val item = child as ForumPostLongTextVoteOptionItemLayout
            item.getInputView().setHintTextColor(ResourceUtils.getColor2(colorRes))
            item.getCountView().setTextColor(ResourceUtils.getColor2(colorRes))
        }
    }

    private fun onSubmitClick() {
        // Taps that FastClickUtils reports as within 600 ms of the last one are ignored.
        if (!FastClickUtils.isFastClickWithin(600L)) {
            // Editing a vote, or already holding an id, goes straight to validation.
            if (hasInitialVote || !TextUtils.isEmpty(voteId)) {
                validateAndSubmit()
            } else {
                // The id comes back asynchronously through voteIdData, whose observer calls
                // onVoteLoaded, which then validates.
                interActionViewModel.genVoteId()
            }
        }
    }

    private fun validateAndSubmit() {
        // True when the title, the time text or any option is blank after trimming.
        val noDeadline = binding.voteTitle.getInputView().text.trim().isEmpty() ||
                binding.voteEndTime.timeView.text.trim().isEmpty() ||
                binding.voteOption.children.any {
                    it is ForumPostLongTextVoteOptionItemLayout && it.getInputView().text.trim().isEmpty()
                }
        // A null deadline counts as 0 and is therefore always earlier than now, so it fails
        // validation.
        if (noDeadline || (deadlineTime?.toLong()
                ?: DEFAULT_VALUE.toLong()) < System.currentTimeMillis()
        ) {
            // highlight every missing or expired field
            if (binding.voteTitle.getInputView().text.trim().isEmpty()) {
                binding.voteTitle.getDividerView().setBackgroundColor(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_f55353)
                )
            }
            if (binding.voteEndTime.timeView.text.trim().isEmpty() || (deadlineTime?.toLong()
                    ?: DEFAULT_VALUE.toLong()) < System.currentTimeMillis()
            ) {
                // Clearing the time text makes the user pick the expired or missing deadline
                // again.
                binding.voteEndTime.timeView.setText("")
                binding.voteEndTime.getDividerView().setBackgroundColor(
                    ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_f55353)
                )
            }
            for (child in binding.voteOption.children) {
                val item = child as ForumPostLongTextVoteOptionItemLayout
                if (item.getInputView().text.trim().isEmpty()) {
                    item.getDividerView().setBackgroundColor(
                        ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_f55353)
                    )
                }
            }
        } else {
            // Seconds until the deadline. Example: 30 minutes ahead gives 1800, below 3600, so a
            // confirmation is shown; 2 hours ahead gives 7200 and the result is built directly.
            val timeDiff = ((deadlineTime?.toLong() ?: DEFAULT_VALUE.toLong()) - System.currentTimeMillis()) / 1000
            // ask for confirmation when the deadline is less than an hour away
            if (timeDiff < 3600) {
                // Repeated taps while the confirmation is open do not stack more dialogs.
                if (deadlineDialog?.isShowing == true) {
                    return
                }
                val builder = SpaceVDialogBuilder(this, -1)
                builder.W(com.vivo.space.lib.R.string.space_lib_common_tips)
                builder.K(R.string.space_forum_send_text_post_vote_deadline_hint)
                builder.S(R.string.space_forum_send_text_post_vote_deadline_sure) { _, _ ->
                    buildVoteResult()
                }
                builder.M(R.string.space_forum_send_text_post_vote_deadline_cancel) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                deadlineDialog = builder.G_2()
                deadlineDialog?.show()
            } else {
                buildVoteResult()
            }
        }
    }

    private fun buildVoteResult() {
        // Options are collected in row order with trimmed text; validation has already rejected
        // blank rows.
        val options = ArrayList<Option>()
        for (child in binding.voteOption.children) {
            val item = child as ForumPostLongTextVoteOptionItemLayout
            options.add(Option(optionName = item.getInputView().text.trim().toString()))
        }
        val intent = Intent()
        val voteBean = ForumPostLongVoteBean()
        voteBean.setId(voteId)
        voteBean.title = binding.voteTitle.getInputView().text.trim().toString()
        voteBean.type = voteType
        voteBean.deadline = deadlineTime
        voteBean.setChoices(options)
        intent.putExtra("isCancelVote", false)
        intent.putExtra("voteBean", voteBean)
        setResult(-1, intent)
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed first.
        lifecycleScope.launch {
            val imm = getSystemService("input_method") as? InputMethodManager
            imm?.hideSoftInputFromWindow(binding.voteTitle.getInputView().windowToken, 0)
            // The short wait lets the keyboard hide request take effect before finish closes the
            // window.
            delay(50L)
            finish()
        }
    }
}
