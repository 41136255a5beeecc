/*
 * Shows a landscape settings dialog with one switch row that turns the live-notice setting on or
 * off through ISpaceLiveService, and asks for overlay permission when the setting is being turned
 * on without it. onCreateDialog sets the switch's starting state from both the stored setting and
 * the current permission, then attaches a listener built on this fragment. handleSwitchChange is
 * the static path that change events reach. Both read the permission fresh each time, and the
 * fragment's helper object is shared between them.
 */
package com.vivo.space.live.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.constraintlayout.motion.widget.a_2
import app.componentutil.ComponentCommonUtil
import app.dimen.ResourceUtils
import com.vivo.space.R
import com.vivo.space.component.arouter.ISpaceLiveService
import com.vivo.space.databinding.SpaceLiveLandSpaceMoreSettingDialogViewBinding
import com.vivo.space.forum.share.activity.ForumMultiClickListener
import com.vivo.space.live.controller.OverlayPermissionDialogHelper

/**
 * 直播间-横屏-更多-更多设置
 */
class LiveLandSpaceMoreSettingDialogFragment : LiveLandScapeDialogFragment() {

    private lateinit var viewBinding: SpaceLiveLandSpaceMoreSettingDialogViewBinding

    /**
     * Owned by this fragment. handleSwitchChange uses it to show the overlay-permission prompt.
     */
    private val liveSettingHelper = OverlayPermissionDialogHelper()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With no activity, the base dialog is returned without content, and viewBinding is never
        // assigned.
        val context = activity ?: return dialog

        viewBinding =
            SpaceLiveLandSpaceMoreSettingDialogViewBinding
                .inflate(context.layoutInflater)
        dialog.setContentView(viewBinding.root)
        ViewCompat.setOnApplyWindowInsetsListener(
            viewBinding.root, LiveMoreSettingInsetListener(viewBinding)
        )

        // The root gets its own click listener, separate from the switch listener below.
        viewBinding.root.setOnClickListener(ForumMultiClickListener(this, 2))

        viewBinding.content.showItemSelector()
        viewBinding.content.setTitle(ResourceUtils.getString2(R.string.space_live_notice_when_living_2))
        viewBinding.content.getTitleView().setTextColor(ResourceUtils.getColor2(R.color.white))
        viewBinding.content.setIconDrawable(ResourceUtils.getDrawable3(R.drawable.space_live_moresetting_notice_notice))
        viewBinding.content.getSwitch()?.let {
            var opened = a_2.a(ISpaceLiveService::class.java).checkLiveEnabled(true)
            // The switch shows checked only when the overlay permission is granted and the service
            // reports the setting as enabled. Without permission, it shows unchecked whatever is
            // stored.
            it.isChecked = if (ComponentCommonUtil.checkOverlayPermission(activity)) {
                opened
            } else {
                false
            }
        }
        viewBinding.content.getSwitch()?.f0(MoreSettingCheckListener(this))

        return dialog
    }

    companion object {
        @JvmStatic
        fun handleSwitchChange(
            fragment: LiveLandSpaceMoreSettingDialogFragment,
            isChecked: Boolean
        ) {
            // Turning the setting on without overlay permission does not save anything. It shows
            // the permission prompt, closes this dialog and returns. Turning it off is always
            // saved, even without permission.
            if (isChecked &&
                !ComponentCommonUtil.checkOverlayPermission(fragment.activity)
            ) {
                fragment.liveSettingHelper
                    .showOverlayPermissionDialog(fragment.activity)
                fragment.dismiss()
                return
            }
            val iSpaceLiveService = a_2.a(
                ISpaceLiveService::class.java
            )
            iSpaceLiveService.setLiveEnabled(isChecked)
        }
    }
}
