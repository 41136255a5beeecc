/*
 * Shows an activity's rule in a bottom dialog built on LiveCommonDialogFragment. onCreate reads
 * the ActivityRuleDto from the arguments. The base onCreateDialog then calls createRootView, which
 * inflates the binding. The base onCreateView then calls initViews, which sizes the overlay and
 * fills the texts, so the binding already exists when initViews uses it.
 */
package com.vivo.space.live.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.screen.ScreenSizeUtil
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveActivityRuleDialogViewBinding
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.live.entity.ActivityRuleDto

class LiveActivityRuleDialogFragment : LiveCommonDialogFragment() {
    private lateinit var viewBinding: SpaceLiveActivityRuleDialogViewBinding
    private var ruleDto: ActivityRuleDto? = null

    override fun getInsetTargetView(): View? {
        return null
    }

    override fun initViews() {
        viewBinding.apply {
            overlayView.layoutParams?.apply {
                // Overlay height is the 16:9 height of the screen width minus the status bar and
                // dp30. For example, width 1080 gives 607, and with an 80 px status bar and dp30
                // at 90 px the result is 437.
                height = Math.ceil(
                    (ScreenSizeUtil.getRealScreenWidth(context) * 0.5625f).toInt()
                        .toDouble()
                ).toInt() - AppInfoUtils.getStatusBarHeight(context) - resources.getDimensionPixelSize(
                    R.dimen.dp30
                )
            }
            // Tapping the overlay or the icon closes the dialog.
            overlayView.setOnClickListener { dismiss() }
            iconImage.setOnClickListener { dismiss() }
        }
        // With no DTO in the arguments the texts keep their layout defaults. Otherwise the title
        // goes into contentText and the rule into titleText.
        ruleDto?.let { dto ->
            viewBinding.apply {
                contentText.text = dto.title
                titleText.text = dto.rule
                // Lets a long rule scroll inside titleText.
                titleText.movementMethod = ScrollingMovementMethod.getInstance()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getInt("roomPos", 0)
            ruleDto = it.getParcelable("ActivityRuleDto")
        }
    }

    override fun createRootView(): ConstraintLayout {
        viewBinding = SpaceLiveActivityRuleDialogViewBinding.inflate(requireActivity().layoutInflater)
        return viewBinding.root
    }
}
