/*
 * Shows an activity's title and rule text in the landscape side panel, taking an ActivityRuleDto
 * from the fragment arguments in onCreate and filling the views when the dialog is created.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import androidx.core.view.ViewCompat
import com.vivo.space.databinding.SpaceLiveLandscapeActivityRuleDialogViewBinding
import com.vivo.space.forum.share.activity.ShareActivityListener
import com.vivo.space.live.entity.ActivityRuleDto

class LiveLandScapeActivityRuleDialogFragment : LiveLandScapeDialogFragment() {
    private lateinit var viewBinding: SpaceLiveLandscapeActivityRuleDialogViewBinding
    private var activityRule: ActivityRuleDto? = null
    /**
     * Always true, so the base class refreshes the coverage layout on resume and resets the live
     * location when the last panel pauses.
     */
    private var coverageEnabled = true
    override fun isCoverageEnabled(): Boolean = coverageEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            getInt("roomPos", 0)
            activityRule = getParcelable("ActivityRuleDto")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        viewBinding = SpaceLiveLandscapeActivityRuleDialogViewBinding.inflate(requireActivity().layoutInflater)
        dialog.setContentView(viewBinding.root)
        viewBinding.root.let { ViewCompat.setOnApplyWindowInsetsListener(it, ShareActivityListener(viewBinding)) }

        dialog.window?.setDimAmount(0f)
        // A tap anywhere on the root view closes the panel.
        viewBinding.root.setOnClickListener {
            dismiss()
        }
        // Without an ActivityRuleDto argument the texts stay as the layout defines them; otherwise
        // the title goes to confirmText and the rule to titleText, made scrollable for long rules.
        activityRule?.run {
            viewBinding.confirmText.text = title
            viewBinding.titleText.text = rule
            viewBinding.titleText.movementMethod = ScrollingMovementMethod.getInstance()
        }
        return dialog
    }

}
