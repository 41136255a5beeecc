/*
 * Handles a dialog button press by calling setLiveEnabled(false) on the ISpaceLiveService
 * instance, then refreshes the floating window through the SettingsActivityViewModel shared with
 * the SettingsActivity. The holder's context must be a SettingsActivity, or the cast throws
 * ClassCastException.
 */
package com.vivo.space.service.settings.viewholder

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProviders
import com.vivo.space.component.arouter.ISpaceLiveService
import com.vivo.space.service.settings.SettingsActivity
import com.vivo.space.service.settings.SettingsActivityViewModel

class RightRadioClickListener(private val radioHolder: RightRadioViewHolder):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val arouter = androidx.constraintlayout.motion.widget.a_2.a(ISpaceLiveService::class.java) as ISpaceLiveService
        arouter.setLiveEnabled(false)
        val activityViewModel =
            ViewModelProviders.of(radioHolder.getContext() as SettingsActivity)
                .get(SettingsActivityViewModel::class.java)
        activityViewModel.freshFloatingWindow()
    }
}
