package com.vivo.space.live.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import app.dimen.ResourceUtils
import com.vivo.playengine.engine.util.ClaritySettingInsetsListener
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveClaritySettingDialogViewBinding
import com.vivo.space.live.controller.LiveClarity
import com.vivo.space.live.view.LivePageCoverageCustomView
import liveroom.LiveManager

/**
 * Landscape dialog for choosing one of three live clarity levels for the room at roomPos.
 */
class LiveClaritySettingDialogFragment : LiveLandScapeDialogFragment() {

    private lateinit var viewBinding: SpaceLiveClaritySettingDialogViewBinding
    private var roomPos = 0

    /**
     * HD unless the arguments carry a clarity.
     */
    private var clarity: LiveClarity = LiveClarity.HD

    /**
     * The choice is passed on only when the room's LiveManager listener is a
     * LivePageCoverageCustomView. Otherwise the UI is still updated and the dialog still closes.
     */
    private fun applyClarity(clarity: LiveClarity) {
        updateClarityUi(clarity)
        val listener = LiveManager.getInstance().getListener(roomPos)
        if (listener is LivePageCoverageCustomView) {
            listener.changeClarity(clarity)
        }
        this.dismiss()
    }

    private fun updateClarityUi(selected: LiveClarity) {
        this.clarity = selected
        // Every TextView child is first reset to grey; children of other types are skipped. Only
        // the selected option is then turned white, so exactly one option stays highlighted.
        for (i in viewBinding.root.children) {
            (i as? TextView)?.setTextColor(ResourceUtils.getColor2(R.color.color_999999))
        }
        // The option mapping is first UHD, second HD and third SD, matching the click listeners
        // below.
        val selectedOption = when (selected) {
            LiveClarity.SD -> viewBinding.thirdOptionText
            LiveClarity.HD -> viewBinding.secondOptionText
            LiveClarity.UHD -> viewBinding.firstOptionText
        }
        selectedOption.setTextColor(ResourceUtils.getColor2(R.color.color_ffffff))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            roomPos = it.getInt("roomPos", 0)
            // A missing or null clarity falls back to HD.
            clarity = it.getParcelable<LiveClarity>("clarity") ?: LiveClarity.HD
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The binding is created here, so updateClarityUi and the listeners below must run after
        // this line.
        viewBinding = SpaceLiveClaritySettingDialogViewBinding.inflate(requireActivity().layoutInflater)
        dialog.setContentView(viewBinding.root)
        ViewCompat.setOnApplyWindowInsetsListener(
            viewBinding.root,
            ClaritySettingInsetsListener(viewBinding)
        )
        updateClarityUi(clarity)
        // A tap on the root outside the options closes the dialog without changing clarity; the
        // options handle their own clicks.
        viewBinding.root.setOnClickListener {
            dismiss()
        }
        viewBinding.firstOptionText.setOnClickListener {
            applyClarity(LiveClarity.UHD)
        }
        viewBinding.secondOptionText.setOnClickListener {
            applyClarity(LiveClarity.HD)
        }
        viewBinding.thirdOptionText.setOnClickListener {
            applyClarity(LiveClarity.SD)
        }
        return dialog
    }

    companion object {
        // The three options' clicks as the Java click dispatchers name them: first UHD, second
        // HD, third SD, as the option listeners above.
        @JvmStatic
        fun setUhdClarity(fragment: LiveClaritySettingDialogFragment) {
            fragment.applyClarity(LiveClarity.UHD)
        }

        @JvmStatic
        fun handleClick(fragment: LiveClaritySettingDialogFragment) {
            fragment.applyClarity(LiveClarity.HD)
        }

        @JvmStatic
        fun setSdClarity(fragment: LiveClaritySettingDialogFragment) {
            fragment.applyClarity(LiveClarity.SD)
        }
    }
}
