/*
 * Shows a web page in a landscape live dialog. onCreate reads the url and room position from the
 * arguments. onCreateDialog inflates an undimmed layout and, when a url is present, adds a
 * ShoppingDialogWebFragment for it as a child fragment. On a foldable device every configuration
 * change dismisses the dialog.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.vivo.space.databinding.SpaceLiveLandscapeWebviewBinding
import app.device.SystemInfoUtils
import com.vivo.space.forum.activity.fragment.SwitchClickListener

internal class LiveWebViewScapeDialogFragment : LiveLandScapeDialogFragment() {

    private var url: String? = null
    private var roomPos = 0
    private var canDismiss = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (SystemInfoUtils.isFoldableDevice()) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url")
        roomPos = arguments?.getInt("roomPos", 0) ?: 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim amount of 0 leaves the live content behind the dialog at full brightness.
        dialog.window?.setDimAmount(0f)
        val localBinding = SpaceLiveLandscapeWebviewBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(localBinding.root)
        localBinding.root.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, LiveEffectInsetListener(localBinding))
        }

        binding = localBinding

        binding!!.imageView.visibility = View.GONE

        binding?.root?.setOnClickListener(SwitchClickListener(dialog, 2))
        // Without a url argument no child fragment is added, and the dialog shows only its own
        // layout.
        url?.let {
            // container view that hosts the web page fragment
            childFragmentManager.beginTransaction().add(
                2131301447, ShoppingDialogWebFragment.create(
                    roomPos, it
                )
            )
                .commit()
        }
        return dialog
    }

    /**
     * Returns canDismiss, which nothing in this class changes from true.
     */
    override fun isCoverageEnabled(): Boolean {
        return canDismiss
    }

    private var binding: SpaceLiveLandscapeWebviewBinding? = null

}
